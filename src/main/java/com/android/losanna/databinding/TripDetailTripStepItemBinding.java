/*
 * Binds the trip_detail_trip_step_item layout, whose root is a LinearLayout, to seventeen required
 * child views: a Barrier, four ImageViews, an ImageButton and eleven TextViews. Callers go through
 * inflate, which creates the tree and calls bind, or call bind directly on an existing view. bind
 * resolves the ids one by one and calls the private constructor only after all are found. On the
 * first missing id it throws with that id's resource name instead of returning.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class TripDetailTripStepItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot returns that type; it is the view bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivEllipse;

  @NonNull
  public final ImageView ivEllipseBottom;

  @NonNull
  public final ImageView ivServiceLogoTripDetail;

  @NonNull
  public final ImageView ivVertical;

  /**
   * Declared as ImageButton, so the view under notification_message must be an ImageButton or a
   * subclass, or the lookup's assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton notificationMessage;

  @NonNull
  public final TextView textViewArrivalDelay;

  @NonNull
  public final TextView textViewDirectionName;

  @NonNull
  public final TextView textViewItemArrivalLocationName;

  @NonNull
  public final TextView textViewItemEndHour;

  @NonNull
  public final TextView textViewItemStartHour;

  @NonNull
  public final TextView textViewItemStartLocationName;

  @NonNull
  public final TextView textViewLineNameTripDetail;

  @NonNull
  public final TextView textViewStartDelay;

  @NonNull
  public final TextView tvEntrance;

  @NonNull
  public final TextView tvEntranceBinary;

  @NonNull
  public final TextView tvExit;

  /**
   * Private so the only path to an instance runs through bind's null checks; it stores each
   * argument without checking it again.
   */
  private TripDetailTripStepItemBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView ivEllipse, @NonNull ImageView ivEllipseBottom,
      @NonNull ImageView ivServiceLogoTripDetail, @NonNull ImageView ivVertical,
      @NonNull ImageButton notificationMessage, @NonNull TextView textViewArrivalDelay,
      @NonNull TextView textViewDirectionName, @NonNull TextView textViewItemArrivalLocationName,
      @NonNull TextView textViewItemEndHour, @NonNull TextView textViewItemStartHour,
      @NonNull TextView textViewItemStartLocationName,
      @NonNull TextView textViewLineNameTripDetail, @NonNull TextView textViewStartDelay,
      @NonNull TextView tvEntrance, @NonNull TextView tvEntranceBinary,
      @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivEllipse = ivEllipse;
    this.ivEllipseBottom = ivEllipseBottom;
    this.ivServiceLogoTripDetail = ivServiceLogoTripDetail;
    this.ivVertical = ivVertical;
    this.notificationMessage = notificationMessage;
    this.textViewArrivalDelay = textViewArrivalDelay;
    this.textViewDirectionName = textViewDirectionName;
    this.textViewItemArrivalLocationName = textViewItemArrivalLocationName;
    this.textViewItemEndHour = textViewItemEndHour;
    this.textViewItemStartHour = textViewItemStartHour;
    this.textViewItemStartLocationName = textViewItemStartLocationName;
    this.textViewLineNameTripDetail = textViewLineNameTripDetail;
    this.textViewStartDelay = textViewStartDelay;
    this.tvEntrance = tvEntrance;
    this.tvEntranceBinary = tvEntranceBinary;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind was given; callers place it in their hierarchy or
    // use it as an item's view.
    return rootView;
  }

  @NonNull
  public static TripDetailTripStepItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attachToParent false, so the returned
    // root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripDetailTripStepItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not parent; parent is still
    // used to build the root's layout params.
    View root = inflater.inflate(R.layout.trip_detail_trip_step_item, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException;
    // the view is attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // If an id is missing, bind's exception propagates from here, possibly after the view was
    // already added to parent.
    return bind(root);
  }

  /**
   * Requires the layout's LinearLayout root; seventeen lookups run in the order below, and each
   * one stops the search on a null result.
   */
  @NonNull
  public static TripDetailTripStepItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it still holds the id of the view
      // that returned null.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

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

      id = R.id.iv_service_logo_trip_detail;
      ImageView ivServiceLogoTripDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceLogoTripDetail == null) {
        break missingId;
      }

      id = R.id.iv_vertical;
      ImageView ivVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivVertical == null) {
        break missingId;
      }

      id = R.id.notification_message;
      ImageButton notificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      id = R.id.textViewArrivalDelay;
      TextView textViewArrivalDelay = ViewBindings.findChildViewById(rootView, id);
      if (textViewArrivalDelay == null) {
        break missingId;
      }

      id = R.id.textViewDirectionName;
      TextView textViewDirectionName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDirectionName == null) {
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

      id = R.id.textViewItemStartHour;
      TextView textViewItemStartHour = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemStartHour == null) {
        break missingId;
      }

      id = R.id.textViewItemStartLocationName;
      TextView textViewItemStartLocationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemStartLocationName == null) {
        break missingId;
      }

      id = R.id.textViewLineNameTripDetail;
      TextView textViewLineNameTripDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewLineNameTripDetail == null) {
        break missingId;
      }

      // For example, if textViewStartDelay and tv_exit are both absent, the break happens here
      // with id equal to R.id.textViewStartDelay, and only that name appears in the message.
      id = R.id.textViewStartDelay;
      TextView textViewStartDelay = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartDelay == null) {
        break missingId;
      }

      id = R.id.tv_entrance;
      TextView tvEntrance = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrance == null) {
        break missingId;
      }

      id = R.id.tv_entrance_binary;
      TextView tvEntranceBinary = ViewBindings.findChildViewById(rootView, id);
      if (tvEntranceBinary == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      // Reached only when all seventeen references are non-null; arguments must follow the
      // constructor's parameter order, since most share the type TextView and a swap would
      // compile.
      return new TripDetailTripStepItemBinding((LinearLayout) rootView, barrier, ivEllipse,
          ivEllipseBottom, ivServiceLogoTripDetail, ivVertical, notificationMessage,
          textViewArrivalDelay, textViewDirectionName, textViewItemArrivalLocationName,
          textViewItemEndHour, textViewItemStartHour, textViewItemStartLocationName,
          textViewLineNameTripDetail, textViewStartDelay, tvEntrance, tvEntranceBinary, tvExit);
    }
    // getResourceName maps the int id to its package:type/entry name so the message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps bind's @NonNull result and the non-null
    // fields of every instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
