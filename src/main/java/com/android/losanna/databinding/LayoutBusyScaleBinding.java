/*
 * Gives typed access to layout_busy_scale: three images, a LinearLayout and a description text
 * under a ConstraintLayout root. bind finds the five children in a fixed order and fails on the
 * first one missing. LayoutCardBusyBinding and LayoutCardTimeBusyScaleBinding also call this bind
 * on an included sub-view, so its checks and errors then happen inside theirs.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LayoutBusyScaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvDesBusy;

  private LayoutBusyScaleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvDesBusy) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.linearLayout = linearLayout;
    this.tvDesBusy = tvDesBusy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBusyScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBusyScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the scale root is returned, not the parent; attaching with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_busy_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBusyScaleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run imageView4, imageView5, imageView6, linearLayout, tv_des_busy. With imageView5
      // absent, id holds R.id.imageView5 at the break and the last three are never searched.
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_des_busy;
      TextView tvDesBusy = ViewBindings.findChildViewById(rootView, id);
      if (tvDesBusy == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, which also applies to the included view a card
      // binding passes in.
      return new LayoutBusyScaleBinding((ConstraintLayout) rootView, imageView4, imageView5,
          imageView6, linearLayout, tvDesBusy);
    }
    // Names the missing child, for example <package>:id/tv_des_busy, even when this bind was
    // reached through a card binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
