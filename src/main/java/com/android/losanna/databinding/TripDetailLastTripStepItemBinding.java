/*
 * Binds the trip_detail_last_trip_step_item layout, whose root is a ConstraintLayout, to eight
 * required child views, including a Barrier and a CardView. inflate builds the tree and passes its
 * root to bind. bind resolves each id in turn and only then builds the object through the private
 * constructor. If any id is absent, bind throws with that id's resource name, so no instance is
 * built with a null field.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class TripDetailLastTripStepItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can expose that type; it is the same view handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView captionBinary;

  @NonNull
  public final CardView cvDestination;

  @NonNull
  public final ImageView ivEllipse;

  @NonNull
  public final TextView textViewDestinationItemStartHour;

  @NonNull
  public final TextView textViewDestinationStartDelay;

  @NonNull
  public final TextView tvDestination;

  private TripDetailLastTripStepItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView caption, @NonNull TextView captionBinary,
      @NonNull CardView cvDestination, @NonNull ImageView ivEllipse,
      @NonNull TextView textViewDestinationItemStartHour,
      @NonNull TextView textViewDestinationStartDelay, @NonNull TextView tvDestination) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.caption = caption;
    this.captionBinary = captionBinary;
    this.cvDestination = cvDestination;
    this.ivEllipse = ivEllipse;
    this.textViewDestinationItemStartHour = textViewDestinationItemStartHour;
    this.textViewDestinationStartDelay = textViewDestinationStartDelay;
    this.tvDestination = tvDestination;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDetailLastTripStepItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached and the caller
    // must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripDetailLastTripStepItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent while making inflate
    // return the root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.trip_detail_last_trip_step_item, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripDetailLastTripStepItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in declaration order, starting with barrier; when several views are absent,
      // each run reports only the earliest in this order.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.caption_binary;
      TextView captionBinary = ViewBindings.findChildViewById(rootView, id);
      if (captionBinary == null) {
        break missingId;
      }

      id = R.id.cv_destination;
      // findChildViewById's result is cast to the variable's type, so a view under cv_destination
      // that is not a CardView fails with ClassCastException rather than with the missing-view
      // error.
      CardView cvDestination = ViewBindings.findChildViewById(rootView, id);
      if (cvDestination == null) {
        break missingId;
      }

      id = R.id.iv_ellipse;
      ImageView ivEllipse = ViewBindings.findChildViewById(rootView, id);
      if (ivEllipse == null) {
        break missingId;
      }

      id = R.id.textViewDestinationItemStartHour;
      TextView textViewDestinationItemStartHour = ViewBindings.findChildViewById(rootView, id);
      if (textViewDestinationItemStartHour == null) {
        break missingId;
      }

      id = R.id.textViewDestinationStartDelay;
      TextView textViewDestinationStartDelay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDestinationStartDelay == null) {
        break missingId;
      }

      id = R.id.tv_destination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      // The cast to ConstraintLayout must match the layout's root element; all eight references
      // are non-null at this point.
      return new TripDetailLastTripStepItemBinding((ConstraintLayout) rootView, barrier, caption,
          captionBinary, cvDestination, ivEllipse, textViewDestinationItemStartHour,
          textViewDestinationStartDelay, tvDestination);
    }
    // Only the id left by the break reaches this line, e.g. R.id.caption_binary if that lookup was
    // the first to return null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
