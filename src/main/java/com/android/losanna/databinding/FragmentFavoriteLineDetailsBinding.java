/*
 * Holds typed references to the views of the fragment_favorite_line_details layout so callers can
 * reach them without looking them up again. Both inflate methods end in bind, which also accepts a
 * root that was inflated elsewhere. bind finds every required child by ID, wraps the delay item in
 * its own binding class, and passes everything to the private constructor. The fields are final,
 * so an instance never changes after it is built, and getRoot returns the root ConstraintLayout
 * that the fragment displays.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentFavoriteLineDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTripInfo;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivLineDetailMessage;

  @NonNull
  public final ImageView ivTripDestination;

  @NonNull
  public final ImageView ivTripLine;

  @NonNull
  public final ImageView ivTripOrigin;

  /**
   * This field is a nested binding rather than a plain view: bind wraps the child with ID
   * line_detail_delay, so its own children are reached through this object.
   */
  @NonNull
  public final LineDetailDelayItemBinding lineDetailDelay;

  @NonNull
  public final TextView linedetailBusnumber;

  @NonNull
  public final TextView linedetailLineText;

  @NonNull
  public final ImageView linedetailTransportVector;

  @NonNull
  public final ImageButton linedetailsBackButton;

  @NonNull
  public final TextView linedetailsNumberStops;

  @NonNull
  public final RecyclerView linedetailsRv;

  @NonNull
  public final TextView tvTripDestination;

  @NonNull
  public final TextView tvTripOrigin;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentFavoriteLineDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTripInfo, @NonNull View divider,
      @NonNull ImageView ivLineDetailMessage, @NonNull ImageView ivTripDestination,
      @NonNull ImageView ivTripLine, @NonNull ImageView ivTripOrigin,
      @NonNull LineDetailDelayItemBinding lineDetailDelay, @NonNull TextView linedetailBusnumber,
      @NonNull TextView linedetailLineText, @NonNull ImageView linedetailTransportVector,
      @NonNull ImageButton linedetailsBackButton, @NonNull TextView linedetailsNumberStops,
      @NonNull RecyclerView linedetailsRv, @NonNull TextView tvTripDestination,
      @NonNull TextView tvTripOrigin) {
    this.rootView = rootView;
    this.clTripInfo = clTripInfo;
    this.divider = divider;
    this.ivLineDetailMessage = ivLineDetailMessage;
    this.ivTripDestination = ivTripDestination;
    this.ivTripLine = ivTripLine;
    this.ivTripOrigin = ivTripOrigin;
    this.lineDetailDelay = lineDetailDelay;
    this.linedetailBusnumber = linedetailBusnumber;
    this.linedetailLineText = linedetailLineText;
    this.linedetailTransportVector = linedetailTransportVector;
    this.linedetailsBackButton = linedetailsBackButton;
    this.linedetailsNumberStops = linedetailsNumberStops;
    this.linedetailsRv = linedetailsRv;
    this.tvTripDestination = tvTripDestination;
    this.tvTripOrigin = tvTripOrigin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteLineDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteLineDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it, and
    // attachToRoot is always false. Attaching the view separately below means bind receives the
    // layout root; if attachToRoot were true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_favorite_line_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteLineDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching. When a view is missing, the break leaves id
    // holding that view's ID and skips the return, so the checks run in a fixed order and the
    // first absent view ends the block.
    missingId: {
      id = R.id.cl_trip_info;
      ConstraintLayout clTripInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTripInfo == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_line_detail_message;
      ImageView ivLineDetailMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivLineDetailMessage == null) {
        break missingId;
      }

      id = R.id.iv_trip_destination;
      ImageView ivTripDestination = ViewBindings.findChildViewById(rootView, id);
      if (ivTripDestination == null) {
        break missingId;
      }

      id = R.id.iv_trip_line;
      ImageView ivTripLine = ViewBindings.findChildViewById(rootView, id);
      if (ivTripLine == null) {
        break missingId;
      }

      id = R.id.iv_trip_origin;
      ImageView ivTripOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivTripOrigin == null) {
        break missingId;
      }

      id = R.id.line_detail_delay;
      View lineDetailDelay = ViewBindings.findChildViewById(rootView, id);
      if (lineDetailDelay == null) {
        break missingId;
      }
      // The found view is passed to LineDetailDelayItemBinding.bind, and the constructor stores
      // the resulting binding object rather than the raw view.
      LineDetailDelayItemBinding binding_lineDetailDelay = LineDetailDelayItemBinding.bind(lineDetailDelay);

      id = R.id.linedetail_busnumber;
      TextView linedetailBusnumber = ViewBindings.findChildViewById(rootView, id);
      if (linedetailBusnumber == null) {
        break missingId;
      }

      id = R.id.linedetail_line_text;
      TextView linedetailLineText = ViewBindings.findChildViewById(rootView, id);
      if (linedetailLineText == null) {
        break missingId;
      }

      id = R.id.linedetail_transport_vector;
      ImageView linedetailTransportVector = ViewBindings.findChildViewById(rootView, id);
      if (linedetailTransportVector == null) {
        break missingId;
      }

      id = R.id.linedetails_back_button;
      ImageButton linedetailsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (linedetailsBackButton == null) {
        break missingId;
      }

      id = R.id.linedetails_numberStops;
      TextView linedetailsNumberStops = ViewBindings.findChildViewById(rootView, id);
      if (linedetailsNumberStops == null) {
        break missingId;
      }

      id = R.id.linedetails_rv;
      RecyclerView linedetailsRv = ViewBindings.findChildViewById(rootView, id);
      if (linedetailsRv == null) {
        break missingId;
      }

      id = R.id.tv_trip_destination;
      TextView tvTripDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDestination == null) {
        break missingId;
      }

      id = R.id.tv_trip_origin;
      TextView tvTripOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvTripOrigin == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; with any other root type,
      // this line throws ClassCastException instead of returning a binding.
      return new FragmentFavoriteLineDetailsBinding((ConstraintLayout) rootView, clTripInfo, divider,
          ivLineDetailMessage, ivTripDestination, ivTripLine, ivTripOrigin,
          binding_lineDetailDelay, linedetailBusnumber, linedetailLineText,
          linedetailTransportVector, linedetailsBackButton, linedetailsNumberStops,
          linedetailsRv, tvTripDestination, tvTripOrigin);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name, for
    // example com.android.losanna:id/divider if the divider was not found, so the message points
    // at the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
