/*
 * Binds the cnb_horizontal_menu_item layout, whose views are inflated straight into a given parent
 * rather than under a root of their own. inflate adds the views to parent and then binds against
 * parent itself, so getRoot returns the caller's container, typed only as View. bind looks up the
 * container, title and icon children in order and fails on the first one missing.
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

public final class CnbHorizontalMenuItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout cbnItemInternalContainer;

  @NonNull
  public final TextView cbnItemTitle;

  @NonNull
  public final BadgeImageView cnbItemIcon;

  private CnbHorizontalMenuItemBinding(@NonNull View rootView,
      @NonNull LinearLayout cbnItemInternalContainer, @NonNull TextView cbnItemTitle,
      @NonNull BadgeImageView cnbItemIcon) {
    this.rootView = rootView;
    this.cbnItemInternalContainer = cbnItemInternalContainer;
    this.cbnItemTitle = cbnItemTitle;
    this.cnbItemIcon = cnbItemIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CnbHorizontalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with
    // the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the non-null parent, so bind is
    // given parent rather than the return value.
    inflater.inflate(R.layout.cnb_horizontal_menu_item, parent);
    return bind(parent);
  }

  @NonNull
  public static CnbHorizontalMenuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last id tried. If cbn_item_title is absent, the message names it and
    // cnb_item_icon is not searched.
    missingId: {
      id = R.id.cbn_item_internal_container;
      LinearLayout cbnItemInternalContainer = ViewBindings.findChildViewById(rootView, id);
      if (cbnItemInternalContainer == null) {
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

      return new CnbHorizontalMenuItemBinding(rootView, cbnItemInternalContainer, cbnItemTitle,
          cnbItemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
