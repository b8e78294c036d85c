/*
 * Gives typed access to layout_card_time_busy_scale: a time text and an included busy scale under
 * a ConstraintLayout root. bind checks the included view first, wraps it with
 * LayoutBusyScaleBinding.bind, then looks up tv_time.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LayoutCardTimeBusyScaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding rooted at this layout's busy_scale_one view; it shares that id with
   * LayoutCardBusyBinding's scale.
   */
  @NonNull
  public final LayoutBusyScaleBinding busyScaleOne;

  @NonNull
  public final AppCompatTextView tvTime;

  private LayoutCardTimeBusyScaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBusyScaleBinding busyScaleOne, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.busyScaleOne = busyScaleOne;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardTimeBusyScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardTimeBusyScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_card_time_busy_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardTimeBusyScaleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.busy_scale_one;
      View busyScaleOne = ViewBindings.findChildViewById(rootView, id);
      if (busyScaleOne == null) {
        break missingId;
      }
      // A child missing inside the scale makes this throw with the inner id, for example
      // imageView4, before tv_time is ever searched.
      LayoutBusyScaleBinding busyScaleOneBinding = LayoutBusyScaleBinding.bind(busyScaleOne);

      id = R.id.tv_time;
      // Assigning to AppCompatTextView casts the result, so a view of another type under tv_time
      // throws ClassCastException instead of the missing-view error.
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutCardTimeBusyScaleBinding((ConstraintLayout) rootView, busyScaleOneBinding,
          tvTime);
    }
    // Only reached for busy_scale_one or tv_time; failures inside the scale were already thrown by
    // the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
