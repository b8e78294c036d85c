/*
 * Holds typed references to the views of the trip detail layout, so callers reach each view
 * through a field instead of looking it up again. Either inflate method reads
 * R.layout.fragment_trip_detail and hands the root to bind. bind searches under that root for each
 * of the 33 required IDs in a fixed order and passes the results to the private constructor. One
 * of those IDs is an included layout, which is wrapped in its own binding object rather than
 * stored as a plain view. If an ID is absent, bind stops at the first one and throws with that
 * ID's resource name, so a returned instance has every field set.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentTripDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, whose return
   * type narrows the ViewBinding contract to CoordinatorLayout, so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetTripDetail;

  @NonNull
  public final CardView cvItineraryStartItem;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView ivEllipse;

  @NonNull
  public final ImageView ivEllipseBottom;

  @NonNull
  public final ImageView ivEllipseWalk;

  @NonNull
  public final ImageView ivServiceLogo;

  @NonNull
  public final ImageView ivVertical;

  @NonNull
  public final ImageButton notificationMessage;

  @NonNull
  public final RelativeLayout rlServiceItem;

  @NonNull
  public final RelativeLayout rlWalkItem;

  @NonNull
  public final RecyclerView rvTripSteps;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView textViewArrivalDelay;

  @NonNull
  public final TextView textViewDepartureItemStartHour;

  @NonNull
  public final TextView textViewDepartureItemStartHourWalk;

  @NonNull
  public final TextView textViewDepartureStartDelay;

  @NonNull
  public final TextView textViewDirectionName;

  @NonNull
  public final TextView textViewItemArrivalLocationName;

  @NonNull
  public final TextView textViewItemEndHour;

  @NonNull
  public final TextView textViewItemStartLocationName;

  @NonNull
  public final TextView textViewItemStartLocationNameWalk;

  @NonNull
  public final TextView textViewLineName;

  @NonNull
  public final TextView textViewStartingLocationName;

  @NonNull
  public final TextView textViewStartingLocationNameWalk;

  @NonNull
  public final TextView textViewTripStartStopHours;

  @NonNull
  public final TextView textViewTripStartStopHoursWalk;

  /**
   * Unlike the other fields this is a binding, not a view. bind wraps the included layout found
   * under R.id.tripDetailLastStepItem, so that layout's child views are reached through this
   * object's own fields.
   */
  @NonNull
  public final TripDetailLastTripStepItemBinding tripDetailLastStepItem;

  /**
   * Only the container view is held here; a fragment placed inside it is not referenced by this
   * binding.
   */
  @NonNull
  public final FragmentContainerView tripdetailMap;

  @NonNull
  public final TextView tvEntrance;

  @NonNull
  public final TextView tvEntranceBinary;

  @NonNull
  public final TextView tvEntranceWalk;

  @NonNull
  public final TextView tvExit;

  /**
   * Private, so bind is the only way to get an instance. It does no null checks of its own and
   * relies on bind having resolved every argument first.
   */
  private FragmentTripDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bottomSheetTripDetail, @NonNull CardView cvItineraryStartItem,
      @NonNull ImageView imageViewBack, @NonNull ImageView ivEllipse,
      @NonNull ImageView ivEllipseBottom, @NonNull ImageView ivEllipseWalk,
      @NonNull ImageView ivServiceLogo, @NonNull ImageView ivVertical,
      @NonNull ImageButton notificationMessage, @NonNull RelativeLayout rlServiceItem,
      @NonNull RelativeLayout rlWalkItem, @NonNull RecyclerView rvTripSteps,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView textViewArrivalDelay,
      @NonNull TextView textViewDepartureItemStartHour,
      @NonNull TextView textViewDepartureItemStartHourWalk,
      @NonNull TextView textViewDepartureStartDelay, @NonNull TextView textViewDirectionName,
      @NonNull TextView textViewItemArrivalLocationName, @NonNull TextView textViewItemEndHour,
      @NonNull TextView textViewItemStartLocationName,
      @NonNull TextView textViewItemStartLocationNameWalk, @NonNull TextView textViewLineName,
      @NonNull TextView textViewStartingLocationName,
      @NonNull TextView textViewStartingLocationNameWalk,
      @NonNull TextView textViewTripStartStopHours,
      @NonNull TextView textViewTripStartStopHoursWalk,
      @NonNull TripDetailLastTripStepItemBinding tripDetailLastStepItem,
      @NonNull FragmentContainerView tripdetailMap, @NonNull TextView tvEntrance,
      @NonNull TextView tvEntranceBinary, @NonNull TextView tvEntranceWalk,
      @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.bottomSheetTripDetail = bottomSheetTripDetail;
    this.cvItineraryStartItem = cvItineraryStartItem;
    this.imageViewBack = imageViewBack;
    this.ivEllipse = ivEllipse;
    this.ivEllipseBottom = ivEllipseBottom;
    this.ivEllipseWalk = ivEllipseWalk;
    this.ivServiceLogo = ivServiceLogo;
    this.ivVertical = ivVertical;
    this.notificationMessage = notificationMessage;
    this.rlServiceItem = rlServiceItem;
    this.rlWalkItem = rlWalkItem;
    this.rvTripSteps = rvTripSteps;
    this.shimmerViewContainer = shimmerViewContainer;
    this.textViewArrivalDelay = textViewArrivalDelay;
    this.textViewDepartureItemStartHour = textViewDepartureItemStartHour;
    this.textViewDepartureItemStartHourWalk = textViewDepartureItemStartHourWalk;
    this.textViewDepartureStartDelay = textViewDepartureStartDelay;
    this.textViewDirectionName = textViewDirectionName;
    this.textViewItemArrivalLocationName = textViewItemArrivalLocationName;
    this.textViewItemEndHour = textViewItemEndHour;
    this.textViewItemStartLocationName = textViewItemStartLocationName;
    this.textViewItemStartLocationNameWalk = textViewItemStartLocationNameWalk;
    this.textViewLineName = textViewLineName;
    this.textViewStartingLocationName = textViewStartingLocationName;
    this.textViewStartingLocationNameWalk = textViewStartingLocationNameWalk;
    this.textViewTripStartStopHours = textViewTripStartStopHours;
    this.textViewTripStartStopHoursWalk = textViewTripStartStopHoursWalk;
    this.tripDetailLastStepItem = tripDetailLastStepItem;
    this.tripdetailMap = tripdetailMap;
    this.tvEntrance = tvEntrance;
    this.tvEntranceBinary = tvEntranceBinary;
    this.tvEntranceWalk = tvEntranceWalk;
    this.tvExit = tvExit;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to CoordinatorLayout by the cast in
   * bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a container and is not attached
   * anywhere, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentTripDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot always false and attaches by hand afterwards. That way the view
   * given to bind is the layout's own root, not the parent that LayoutInflater.inflate would
   * return on attach. A non-null parent still lets the inflater build layout params of the
   * parent's type for the root. Passing attachToParent true with a null parent fails with a
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentTripDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trip_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required view under rootView in a fixed order. rootView must be the
   * CoordinatorLayout root of fragment_trip_detail, because the cast in the final constructor call
   * throws ClassCastException for any other type.
   */
  @NonNull
  public static FragmentTripDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id naming exactly the
    // view that was not found, and every later lookup is skipped. Example: if
    // bottomSheetTripDetail and cv_itinerary_start_item are found but imageViewBack is not, id
    // holds R.id.imageViewBack when control leaves the block.
    missingId: {
      id = R.id.bottomSheetTripDetail;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when no view has the ID; that null triggers the break.
      FrameLayout bottomSheetTripDetail = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTripDetail == null) {
        break missingId;
      }

      id = R.id.cv_itinerary_start_item;
      CardView cvItineraryStartItem = ViewBindings.findChildViewById(rootView, id);
      if (cvItineraryStartItem == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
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

      id = R.id.iv_ellipseWalk;
      ImageView ivEllipseWalk = ViewBindings.findChildViewById(rootView, id);
      if (ivEllipseWalk == null) {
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

      id = R.id.notification_message;
      ImageButton notificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      id = R.id.rl_service_item;
      RelativeLayout rlServiceItem = ViewBindings.findChildViewById(rootView, id);
      if (rlServiceItem == null) {
        break missingId;
      }

      id = R.id.rl_walk_item;
      RelativeLayout rlWalkItem = ViewBindings.findChildViewById(rootView, id);
      if (rlWalkItem == null) {
        break missingId;
      }

      id = R.id.rv_trip_steps;
      RecyclerView rvTripSteps = ViewBindings.findChildViewById(rootView, id);
      if (rvTripSteps == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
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

      id = R.id.textViewDepartureItemStartHourWalk;
      TextView textViewDepartureItemStartHourWalk = ViewBindings.findChildViewById(rootView, id);
      if (textViewDepartureItemStartHourWalk == null) {
        break missingId;
      }

      id = R.id.textViewDepartureStartDelay;
      TextView textViewDepartureStartDelay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDepartureStartDelay == null) {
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

      id = R.id.textViewItemStartLocationName;
      TextView textViewItemStartLocationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemStartLocationName == null) {
        break missingId;
      }

      id = R.id.textViewItemStartLocationNameWalk;
      TextView textViewItemStartLocationNameWalk = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemStartLocationNameWalk == null) {
        break missingId;
      }

      id = R.id.textViewLineName;
      TextView textViewLineName = ViewBindings.findChildViewById(rootView, id);
      if (textViewLineName == null) {
        break missingId;
      }

      id = R.id.textViewStartingLocationName;
      TextView textViewStartingLocationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartingLocationName == null) {
        break missingId;
      }

      id = R.id.textViewStartingLocationNameWalk;
      TextView textViewStartingLocationNameWalk = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartingLocationNameWalk == null) {
        break missingId;
      }

      id = R.id.textViewTripStartStopHours;
      TextView textViewTripStartStopHours = ViewBindings.findChildViewById(rootView, id);
      if (textViewTripStartStopHours == null) {
        break missingId;
      }

      id = R.id.textViewTripStartStopHoursWalk;
      TextView textViewTripStartStopHoursWalk = ViewBindings.findChildViewById(rootView, id);
      if (textViewTripStartStopHoursWalk == null) {
        break missingId;
      }

      // The included layout is first fetched as a plain View and null-checked like the others.
      // Only then is it wrapped by TripDetailLastTripStepItemBinding.bind, which resolves its
      // inner views. This method checks only the include's outer ID.
      id = R.id.tripDetailLastStepItem;
      View tripDetailLastStepItem = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailLastStepItem == null) {
        break missingId;
      }
      TripDetailLastTripStepItemBinding binding_tripDetailLastStepItem = TripDetailLastTripStepItemBinding.bind(tripDetailLastStepItem);

      id = R.id.tripdetailMap;
      FragmentContainerView tripdetailMap = ViewBindings.findChildViewById(rootView, id);
      if (tripdetailMap == null) {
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

      id = R.id.tv_entranceWalk;
      TextView tvEntranceWalk = ViewBindings.findChildViewById(rootView, id);
      if (tvEntranceWalk == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded. The arguments must follow the constructor's
      // parameter order: many share the TextView type, so a swap would still compile but would
      // bind the wrong view to a field.
      return new FragmentTripDetailBinding((CoordinatorLayout) rootView, bottomSheetTripDetail,
          cvItineraryStartItem, imageViewBack, ivEllipse, ivEllipseBottom, ivEllipseWalk,
          ivServiceLogo, ivVertical, notificationMessage, rlServiceItem, rlWalkItem, rvTripSteps,
          shimmerViewContainer, textViewArrivalDelay, textViewDepartureItemStartHour,
          textViewDepartureItemStartHourWalk, textViewDepartureStartDelay, textViewDirectionName,
          textViewItemArrivalLocationName, textViewItemEndHour, textViewItemStartLocationName,
          textViewItemStartLocationNameWalk, textViewLineName, textViewStartingLocationName,
          textViewStartingLocationNameWalk, textViewTripStartStopHours, textViewTripStartStopHoursWalk,
          binding_tripDetailLastStepItem, tripdetailMap, tvEntrance, tvEntranceBinary, tvEntranceWalk,
          tvExit);
    }
    // Only reached through a break. getResourceName turns the numeric ID into a package:type/name
    // string, so the message reads like "Missing required view with ID:
    // <package>:id/imageViewBack" instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Because of this throw, a layout change that drops or renames any required ID fails on the
    // first bind, not later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
