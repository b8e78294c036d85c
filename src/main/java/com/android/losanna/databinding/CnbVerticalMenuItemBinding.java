/*
 * Binds the cnb_vertical_menu_item layout, inflated directly into a caller-supplied parent so that
 * parent serves as the binding's root. It follows the same pattern as the horizontal item binding
 * but adds the cbn_item_notification_count TextView. bind resolves four children in a fixed order
 * and constructs the binding only if all are found.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.ismaeldivita.chipnavigation.view.BadgeImageView;

public final class CnbVerticalMenuItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout cbnItemInternalContainer;

  @NonNull
  public final TextView cbnItemNotificationCount;

  @NonNull
  public final TextView cbnItemTitle;

  @NonNull
  public final BadgeImageView cnbItemIcon;

  private CnbVerticalMenuItemBinding(@NonNull View rootView,
      @NonNull LinearLayout cbnItemInternalContainer, @NonNull TextView cbnItemNotificationCount,
      @NonNull TextView cbnItemTitle, @NonNull BadgeImageView cnbItemIcon) {
    this.rootView = rootView;
    this.cbnItemInternalContainer = cbnItemInternalContainer;
    this.cbnItemNotificationCount = cbnItemNotificationCount;
    this.cbnItemTitle = cbnItemTitle;
    this.cnbItemIcon = cnbItemIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the binding came from inflate, this is the parent given to inflate, not a view of this
    // layout's own.
    return rootView;
  }

  @NonNull
  public static CnbVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails fast with NullPointerException("parent"), since without a container
    // there is nothing to inflate into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into parent with the two-argument form attaches the views at once, so there is no
    // attachToParent choice here.
    inflater.inflate(R.layout.cnb_vertical_menu_item, parent);
    return bind(parent);
  }

  @NonNull
  public static CnbVerticalMenuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are checked in the order container, notification count, title, icon. The first
    // absent one ends the block and its id is what the exception reports; for example, a missing
    // cbn_item_notification_count means cbn_item_title and cnb_item_icon are never looked up.
    missingId: {
      id = R.id.cbn_item_internal_container;
      LinearLayout cbnItemInternalContainer = ViewBindings.findChildViewById(rootView, id);
      if (cbnItemInternalContainer == null) {
        break missingId;
      }

      id = R.id.cbn_item_notification_count;
      TextView cbnItemNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (cbnItemNotificationCount == null) {
        break missingId;
      }

      id = R.id.cbn_item_title;
      TextView cbnItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (cbnItemTitle == null) {
        break missingId;
      }

      id = R.id.cnb_item_icon;
      BadgeImageView cnbItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (cnbItemIcon == null) {
        break missingId;
      }

      return new CnbVerticalMenuItemBinding(rootView, cbnItemInternalContainer,
          cbnItemNotificationCount, cbnItemTitle, cnbItemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
