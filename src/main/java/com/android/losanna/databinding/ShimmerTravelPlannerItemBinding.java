/*
 * Binds the shimmer_travel_planner_item layout, whose root is a LinearLayout, to two typed child
 * fields. inflate creates the tree and calls bind. bind resolves imageView21 then linearLayout9
 * and throws a NullPointerException naming the first one that is absent.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class ShimmerTravelPlannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView21;

  /**
   * A nested LinearLayout found by id beneath the root, so it is a different object from the one
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout linearLayout9;

  private ShimmerTravelPlannerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView21, @NonNull LinearLayout linearLayout9) {
    this.rootView = rootView;
    this.imageView21 = imageView21;
    this.linearLayout9 = linearLayout9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerTravelPlannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerTravelPlannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root suitable LayoutParams without attaching it;
    // attaching happens below only when requested.
    View root = inflater.inflate(R.layout.shimmer_travel_planner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerTravelPlannerItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.imageView21;
      ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ShimmerTravelPlannerItemBinding((LinearLayout) rootView, imageView21,
          linearLayout9);
    }
    // Reached only through a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
