/*
 * Binds the views of the line detail layout to typed final fields, so they can be used without
 * per-view lookups. inflate reads R.layout.fragment_trip_linedetail and passes the root to bind.
 * bind locates 17 required IDs below it in a fixed order, wraps the line_detail_delay include in a
 * LineDetailDelayItemBinding, and calls the private constructor. The first ID not found stops
 * binding and raises a NullPointerException naming it, so a returned instance has every field set.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentTripLinedetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTripInfo;

  /**
   * Typed as plain View, so the lookup assumes no particular subclass for this ID; any view type
   * in the layout satisfies it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView expandText;

  @NonNull
  public final ImageView ivLineDetailMessage;

  @NonNull
  public final ImageView ivTripDestination;

  @NonNull
  public final ImageView ivTripLine;

  @NonNull
  public final ImageView ivTripOrigin;

  /**
   * A nested binding for the included delay layout, not a view; the delay views are reached
   * through its own fields.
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
  public final NestedScrollView nestedd;

  @NonNull
  public final TextView tvTripDestination;

  @NonNull
  public final TextView tvTripOrigin;

  private FragmentTripLinedetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTripInfo, @NonNull View divider, @NonNull TextView expandText,
      @NonNull ImageView ivLineDetailMessage, @NonNull ImageView ivTripDestination,
      @NonNull ImageView ivTripLine, @NonNull ImageView ivTripOrigin,
      @NonNull LineDetailDelayItemBinding lineDetailDelay, @NonNull TextView linedetailBusnumber,
      @NonNull TextView linedetailLineText, @NonNull ImageView linedetailTransportVector,
      @NonNull ImageButton linedetailsBackButton, @NonNull TextView linedetailsNumberStops,
      @NonNull RecyclerView linedetailsRv, @NonNull NestedScrollView nestedd,
      @NonNull TextView tvTripDestination, @NonNull TextView tvTripOrigin) {
    this.rootView = rootView;
    this.clTripInfo = clTripInfo;
    this.divider = divider;
    this.expandText = expandText;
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
    this.nestedd = nestedd;
    this.tvTripDestination = tvTripDestination;
    this.tvTripOrigin = tvTripOrigin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripLinedetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching and then calls addView itself, so bind receives the layout
   * root, not the parent. attachToParent true needs a non-null parent, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentTripLinedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trip_linedetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of fragment_trip_linedetail; otherwise the cast in
   * the return statement throws ClassCastException.
   */
  @NonNull
  public static FragmentTripLinedetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is assigned before every lookup, so after a break it names the first absent view.
    // Example: if cl_trip_info and divider resolve but expand_text does not, the remaining
    // fourteen lookups are skipped and id equals R.id.expand_text.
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

      id = R.id.expand_text;
      TextView expandText = ViewBindings.findChildViewById(rootView, id);
      if (expandText == null) {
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

      // Fetched as a plain View and null-checked like the others before
      // LineDetailDelayItemBinding.bind wraps it; only the include's own ID is checked here.
      id = R.id.line_detail_delay;
      View lineDetailDelay = ViewBindings.findChildViewById(rootView, id);
      if (lineDetailDelay == null) {
        break missingId;
      }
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

      id = R.id.nestedd;
      NestedScrollView nestedd = ViewBindings.findChildViewById(rootView, id);
      if (nestedd == null) {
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

      // Constructor arguments follow parameter order. Several share the TextView or ImageView
      // type, so a reordering would still compile but would attach views to the wrong fields.
      return new FragmentTripLinedetailBinding((ConstraintLayout) rootView, clTripInfo, divider,
          expandText, ivLineDetailMessage, ivTripDestination, ivTripLine, ivTripOrigin,
          binding_lineDetailDelay, linedetailBusnumber, linedetailLineText, linedetailTransportVector,
          linedetailsBackButton, linedetailsNumberStops, linedetailsRv, nestedd, tvTripDestination,
          tvTripOrigin);
    }
    // getResourceName gives a readable package:type/name form for the exception message, such as
    // "<package>:id/expand_text" in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
