/*
 * Binds the tariff menu item layout and exposes its eight child views as typed, non-null fields.
 * Both inflate methods end in bind, which also accepts an existing view. bind looks up each child
 * by id, throws at the first one that is absent, and otherwise hands every view to the private
 * constructor. Because only bind builds an instance, each binding holds a LinearLayout root and
 * every child, found once.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class TariffMenuItemBinding implements ViewBinding {
  /**
   * Root of the layout; code outside reaches it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTariffInfo;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final TextView price;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView zone;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private TariffMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTariffInfo, @NonNull ImageButton infoButton,
      @NonNull TextView price, @NonNull RadioButton radioButton, @NonNull TextView title,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvPath, @NonNull TextView zone) {
    this.rootView = rootView;
    this.clTariffInfo = clTariffInfo;
    this.infoButton = infoButton;
    this.price = price;
    this.radioButton = radioButton;
    this.title = title;
    this.topLayout = topLayout;
    this.tvPath = tvPath;
    this.zone = zone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached, so
    // the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TariffMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is asked for, so the call returns the
    // layout's own root rather than the parent. The parent still supplies layout params. The
    // manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tariff_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TariffMenuItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // id is set before each lookup, so on break it holds the first missing view's id. Example: if
    // price is absent, clTariffInfo and infoButton are found, id becomes R.id.price, and the error
    // names that entry.
    missingId: {
      id = R.id.cl_tariff_info;
      ConstraintLayout clTariffInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTariffInfo == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.zone;
      TextView zone = ViewBindings.findChildViewById(rootView, id);
      if (zone == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new TariffMenuItemBinding((LinearLayout) rootView, clTariffInfo, infoButton, price,
          radioButton, title, topLayout, tvPath, zone);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message names the
    // view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
