/*
 * Binds the trip_detail_first_trip_step_item layout to typed, final references to its
 * RelativeLayout root and nineteen child views, so callers read views through fields instead of
 * repeated id lookups. Control runs inflate(inflater) → inflate(inflater, parent, attach) →
 * bind(root) → private constructor. bind can also be called on its own for a view inflated
 * elsewhere. An instance is built only when every required id is found below the root; otherwise
 * bind throws, so a returned binding never holds a null view reference.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class TripDetailFirstTripStepItemBinding implements ViewBinding {
  /**
   * Kept with the layout's concrete root type so getRoot can return RelativeLayout rather than a
   * plain View; it is the same view object that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field below is assigned once in the constructor from bind's lookups and is
   * never null, matching its annotation.
   */
  @NonNull
  public final ImageView ivEllipse;

  @NonNull
  public final ImageView ivEllipseBottom;

  @NonNull
  public final ImageView ivHorizontal;

  @NonNull
  public final ImageView ivServiceLogo;

  @NonNull
  public final ImageView ivVertical;

  @NonNull
  public final Barrier leftBarrier;

  @NonNull
  public final ImageButton notificationMessage;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final TextView textViewArrivalDelay;

  @NonNull
  public final TextView textViewDepartureItemStartHour;

  @NonNull
  public final TextView textViewDepartureStartDelay;

  @NonNull
  public final TextView textViewItemArrivalLocationName;

  @NonNull
  public final TextView textViewItemEndHour;

  @NonNull
  public final TextView textViewItemStartLocationName;

  @NonNull
  public final TextView textViewLineName;

  @NonNull
  public final TextView textViewTripStartStopHours;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEntrance;

  @NonNull
  public final TextView tvExit;

  /**
   * Private so instances come only from bind, which has already null-checked every argument; the
   * constructor itself stores them without further checks.
   */
  private TripDetailFirstTripStepItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEllipse, @NonNull ImageView ivEllipseBottom,
      @NonNull ImageView ivHorizontal, @NonNull ImageView ivServiceLogo,
      @NonNull ImageView ivVertical, @NonNull Barrier leftBarrier,
      @NonNull ImageButton notificationMessage, @NonNull Barrier rightBarrier,
      @NonNull TextView textViewArrivalDelay, @NonNull TextView textViewDepartureItemStartHour,
      @NonNull TextView textViewDepartureStartDelay,
      @NonNull TextView textViewItemArrivalLocationName, @NonNull TextView textViewItemEndHour,
      @NonNull TextView textViewItemStartLocationName, @NonNull TextView textViewLineName,
      @NonNull TextView textViewTripStartStopHours, @NonNull TextView tvDate,
      @NonNull TextView tvEntrance, @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.ivEllipse = ivEllipse;
    this.ivEllipseBottom = ivEllipseBottom;
    this.ivHorizontal = ivHorizontal;
    this.ivServiceLogo = ivServiceLogo;
    this.ivVertical = ivVertical;
    this.leftBarrier = leftBarrier;
    this.notificationMessage = notificationMessage;
    this.rightBarrier = rightBarrier;
    this.textViewArrivalDelay = textViewArrivalDelay;
    this.textViewDepartureItemStartHour = textViewDepartureItemStartHour;
    this.textViewDepartureStartDelay = textViewDepartureStartDelay;
    this.textViewItemArrivalLocationName = textViewItemArrivalLocationName;
    this.textViewItemEndHour = textViewItemEndHour;
    this.textViewItemStartLocationName = textViewItemStartLocationName;
    this.textViewLineName = textViewLineName;
    this.textViewTripStartStopHours = textViewTripStartStopHours;
    this.tvDate = tvDate;
    this.tvEntrance = tvEntrance;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the layout's outermost view, which the caller adds to a hierarchy or hands to a list
    // holder; it is the view bind was given, not a new one.
    return rootView;
  }

  @NonNull
  public static TripDetailFirstTripStepItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripDetailFirstTripStepItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater build layout params from the parent's type
    // while returning the inflated root itself; with true the inflater would return parent
    // instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.trip_detail_first_trip_step_item, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces here as bind's exception, which comes after the view may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required id below rootView in a fixed order and stops at the first absent one;
   * rootView must be the layout's RelativeLayout root, since the final cast throws
   * ClassCastException otherwise.
   */
  @NonNull
  public static TripDetailFirstTripStepItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so when a lookup returns null the id variable
      // still names the view that was missing at the break.
      id = R.id.iv_ellipse;
      ImageView ivEllipse = ViewBindings.findChildViewById(rootView, id);
      if (ivEllipse == null) {
        break missingId;
      }

      id = R.id.iv_ellipse_bottom;
      ImageView ivEllipseBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivEllipseBottom == null) {
        break missingId;
      }

      // For example, if iv_horizontal is absent, id equals R.id.iv_horizontal at the break, the
      // later lookups are skipped, and the message names iv_horizontal even if other views are
      // missing too.
      id = R.id.iv_horizontal;
      ImageView ivHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_service_logo;
      ImageView ivServiceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceLogo == null) {
        break missingId;
      }

      id = R.id.iv_vertical;
      ImageView ivVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivVertical == null) {
        break missingId;
      }

      id = R.id.left_barrier;
      Barrier leftBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftBarrier == null) {
        break missingId;
      }

      id = R.id.notification_message;
      ImageButton notificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      id = R.id.right_barrier;
      Barrier rightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightBarrier == null) {
        break missingId;
      }

      id = R.id.textViewArrivalDelay;
      TextView textViewArrivalDelay = ViewBindings.findChildViewById(rootView, id);
      if (textViewArrivalDelay == null) {
        break missingId;
      }

      id = R.id.textViewDepartureItemStartHour;
      TextView textViewDepartureItemStartHour = ViewBindings.findChildViewById(rootView, id);
      if (textViewDepartureItemStartHour == null) {
        break missingId;
      }

      id = R.id.textViewDepartureStartDelay;
      TextView textViewDepartureStartDelay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDepartureStartDelay == null) {
        break missingId;
      }

      id = R.id.textViewItemArrivalLocationName;
      TextView textViewItemArrivalLocationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemArrivalLocationName == null) {
        break missingId;
      }

      id = R.id.textViewItemEndHour;
      TextView textViewItemEndHour = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemEndHour == null) {
        break missingId;
      }

      id = R.id.textViewItemStartLocationName;
      TextView textViewItemStartLocationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemStartLocationName == null) {
        break missingId;
      }

      id = R.id.textViewLineName;
      TextView textViewLineName = ViewBindings.findChildViewById(rootView, id);
      if (textViewLineName == null) {
        break missingId;
      }

      id = R.id.textViewTripStartStopHours;
      TextView textViewTripStartStopHours = ViewBindings.findChildViewById(rootView, id);
      if (textViewTripStartStopHours == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_entrance;
      TextView tvEntrance = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrance == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded, so every argument is non-null; argument
      // order must match the constructor's parameters, because many share the type TextView and a
      // swap would still compile.
      return new TripDetailFirstTripStepItemBinding((RelativeLayout) rootView, ivEllipse,
          ivEllipseBottom, ivHorizontal, ivServiceLogo, ivVertical, leftBarrier, notificationMessage,
          rightBarrier, textViewArrivalDelay, textViewDepartureItemStartHour,
          textViewDepartureStartDelay, textViewItemArrivalLocationName, textViewItemEndHour,
          textViewItemStartLocationName, textViewLineName, textViewTripStartStopHours, tvDate,
          tvEntrance, tvExit);
    }
    // getResourceName turns the int id into its full name in package:type/entry form, giving a
    // readable message instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise of bind, so callers never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
