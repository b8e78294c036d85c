/*
 * Gives typed access to layout_card_busy: a mode icon, a divider LinearLayout and an included busy
 * scale under a ConstraintLayout root. The included view is not kept as a plain view. Instead it
 * is wrapped by calling LayoutBusyScaleBinding.bind on it, so callers reach its images and text
 * through busyScaleOne.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LayoutCardBusyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding whose getRoot is the view with id busy_scale_one in this card.
   */
  @NonNull
  public final LayoutBusyScaleBinding busyScaleOne;

  @NonNull
  public final ImageView ivModeIcon;

  @NonNull
  public final LinearLayout layoutDividerOne;

  private LayoutCardBusyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBusyScaleBinding busyScaleOne, @NonNull ImageView ivModeIcon,
      @NonNull LinearLayout layoutDividerOne) {
    this.rootView = rootView;
    this.busyScaleOne = busyScaleOne;
    this.ivModeIcon = ivModeIcon;
    this.layoutDividerOne = layoutDividerOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardBusyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardBusyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_card_busy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardBusyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.busy_scale_one;
      // Fetched as a plain View because the nested binding's bind casts it to the scale's root
      // type.
      View busyScaleOne = ViewBindings.findChildViewById(rootView, id);
      if (busyScaleOne == null) {
        break missingId;
      }
      // Runs before iv_mode_icon is checked. A child missing inside the scale throws from the
      // nested bind naming that inner id, for example tv_des_busy, and the two lookups below never
      // run.
      LayoutBusyScaleBinding busyScaleOneBinding = LayoutBusyScaleBinding.bind(busyScaleOne);

      id = R.id.iv_mode_icon;
      ImageView ivModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivModeIcon == null) {
        break missingId;
      }

      id = R.id.layout_divider_one;
      LinearLayout layoutDividerOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutDividerOne == null) {
        break missingId;
      }

      // The card root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutCardBusyBinding((ConstraintLayout) rootView, busyScaleOneBinding, ivModeIcon,
          layoutDividerOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
