/*
 * Wraps the walk-step row layout of the trip detail screen and gives typed access to its text and
 * icon views. Callers get an instance from one of the inflate methods, which build the view tree
 * and hand it to bind, or they call bind directly on a tree inflated elsewhere. bind then finds
 * each required child and fails at once if one is absent.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class TripDetailTripWalkStepItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvWalktext;

  @NonNull
  public final ImageView walk;

  private TripDetailTripWalkStepItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvWalktext, @NonNull ImageView walk) {
    this.rootView = rootView;
    this.tvWalktext = tvWalktext;
    this.walk = walk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDetailTripWalkStepItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripDetailTripWalkStepItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater take layout parameters
    // from parent without adding the view. The add happens just below and only on request. A true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.trip_detail_trip_walk_step_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripDetailTripWalkStepItemBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.tv_walktext;
      TextView tvWalktext = ViewBindings.findChildViewById(rootView, id);
      if (tvWalktext == null) {
        break missingId;
      }

      id = R.id.walk;
      ImageView walk = ViewBindings.findChildViewById(rootView, id);
      if (walk == null) {
        break missingId;
      }

      return new TripDetailTripWalkStepItemBinding((ConstraintLayout) rootView, tvWalktext, walk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
