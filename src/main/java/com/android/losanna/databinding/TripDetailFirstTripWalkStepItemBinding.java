/*
 * Binds the trip_detail_first_trip_walk_step_item layout to its RelativeLayout root and six
 * required child views: one ImageView and five TextViews. inflate creates the view tree and hands
 * it to bind, which resolves each id and then calls the private constructor; bind also works on a
 * view inflated elsewhere. A missing id makes bind throw instead of returning, so every field of a
 * returned instance is set.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class TripDetailFirstTripWalkStepItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can expose that type; it is the same view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEllipse;

  @NonNull
  public final TextView textViewDepartureItemStartHourWalk;

  @NonNull
  public final TextView textViewItemStartLocationNameWalk;

  @NonNull
  public final TextView textViewStartingLocationNameWalk;

  @NonNull
  public final TextView textViewTripStartStopHoursWalk;

  @NonNull
  public final TextView tvEntrance;

  private TripDetailFirstTripWalkStepItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEllipse, @NonNull TextView textViewDepartureItemStartHourWalk,
      @NonNull TextView textViewItemStartLocationNameWalk,
      @NonNull TextView textViewStartingLocationNameWalk,
      @NonNull TextView textViewTripStartStopHoursWalk, @NonNull TextView tvEntrance) {
    this.rootView = rootView;
    this.ivEllipse = ivEllipse;
    this.textViewDepartureItemStartHourWalk = textViewDepartureItemStartHourWalk;
    this.textViewItemStartLocationNameWalk = textViewItemStartLocationNameWalk;
    this.textViewStartingLocationNameWalk = textViewStartingLocationNameWalk;
    this.textViewTripStartStopHoursWalk = textViewTripStartStopHoursWalk;
    this.tvEntrance = tvEntrance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDetailFirstTripWalkStepItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add getRoot to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripDetailFirstTripWalkStepItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns this layout's root rather than
    // parent, while parent still supplies layout params; attaching happens on the next line if
    // asked.
    View root = inflater.inflate(R.layout.trip_detail_first_trip_walk_step_item, parent, false);
    // attachToParent true with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripDetailFirstTripWalkStepItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is recorded before each lookup; on a null result the break leaves it pointing at
      // that view, e.g. a missing tv_entrance, the last check, leaves id equal to
      // R.id.tv_entrance.
      id = R.id.iv_ellipse;
      ImageView ivEllipse = ViewBindings.findChildViewById(rootView, id);
      if (ivEllipse == null) {
        break missingId;
      }

      id = R.id.textViewDepartureItemStartHourWalk;
      TextView textViewDepartureItemStartHourWalk = ViewBindings.findChildViewById(rootView, id);
      if (textViewDepartureItemStartHourWalk == null) {
        break missingId;
      }

      id = R.id.textViewItemStartLocationNameWalk;
      TextView textViewItemStartLocationNameWalk = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemStartLocationNameWalk == null) {
        break missingId;
      }

      id = R.id.textViewStartingLocationNameWalk;
      TextView textViewStartingLocationNameWalk = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartingLocationNameWalk == null) {
        break missingId;
      }

      id = R.id.textViewTripStartStopHoursWalk;
      TextView textViewTripStartStopHoursWalk = ViewBindings.findChildViewById(rootView, id);
      if (textViewTripStartStopHoursWalk == null) {
        break missingId;
      }

      id = R.id.tv_entrance;
      TextView tvEntrance = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrance == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's RelativeLayout root; another root type
      // throws ClassCastException here, after all six lookups have passed.
      return new TripDetailFirstTripWalkStepItemBinding((RelativeLayout) rootView, ivEllipse,
          textViewDepartureItemStartHourWalk, textViewItemStartLocationNameWalk,
          textViewStartingLocationNameWalk, textViewTripStartStopHoursWalk, tvEntrance);
    }
    // Converts the failing id into its resource name for the message; the exception ends bind, so
    // no binding exists for a view tree lacking any of the six views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
