/*
 * Binds the itinerary_item layout: a ConstraintLayout root with thirteen children, including a
 * CardView, ImageViews, a LinearLayout, a RecyclerView and several TextViews. Both inflate
 * overloads inflate the layout, optionally add it to a parent, then call bind. bind resolves the
 * thirteen children one at a time in the order of their fields. It either constructs the binding
 * through the private constructor or throws NullPointerException naming the first ID it failed to
 * find. After construction every field is final and non-null, and all of them refer to views under
 * getRoot.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * Each public field below is a direct reference into the view tree held by rootView. Changing the
 * layout's IDs or view types means this class and bind must agree on them.
 */
public final class ItineraryItemBinding implements ViewBinding {
  /**
   * The object bind received, cast to ConstraintLayout, and the same one returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvItineraryItem;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivDelayIcon;

  @NonNull
  public final ImageView ivTripLineMessage;

  @NonNull
  public final LinearLayout llTripLegs;

  @NonNull
  public final RecyclerView rvItineraryModes;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvDepartFromText;

  @NonNull
  public final TextView tvDepartFromText2;

  @NonNull
  public final TextView tvDestinatText;

  @NonNull
  public final TextView tvDestinationText;

  @NonNull
  public final TextView tvMoreElements;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private, so the only way to get an instance is bind, which checks all thirteen children before
   * calling it. The argument order must match the field list, since many parameters share the
   * TextView type and a swap would still compile.
   */
  private ItineraryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvItineraryItem, @NonNull ImageView imageView3,
      @NonNull ImageView ivDelayIcon, @NonNull ImageView ivTripLineMessage,
      @NonNull LinearLayout llTripLegs, @NonNull RecyclerView rvItineraryModes,
      @NonNull TextView tvArrivalTime, @NonNull TextView tvDepartFromText,
      @NonNull TextView tvDepartFromText2, @NonNull TextView tvDestinatText,
      @NonNull TextView tvDestinationText, @NonNull TextView tvMoreElements,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.cvItineraryItem = cvItineraryItem;
    this.imageView3 = imageView3;
    this.ivDelayIcon = ivDelayIcon;
    this.ivTripLineMessage = ivTripLineMessage;
    this.llTripLegs = llTripLegs;
    this.rvItineraryModes = rvItineraryModes;
    this.tvArrivalTime = tvArrivalTime;
    this.tvDepartFromText = tvDepartFromText;
    this.tvDepartFromText2 = tvDepartFromText2;
    this.tvDestinatText = tvDestinatText;
    this.tvDestinationText = tvDestinationText;
    this.tvMoreElements = tvMoreElements;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItineraryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, and parent only contributes LayoutParams. When
   * attachToParent is true, the view is added by addView before bind runs, which requires parent
   * to be non-null.
   */
  @NonNull
  public static ItineraryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.itinerary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItineraryItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Any break jumps past the return to the throw after the block. Because id is reassigned just
    // before each lookup, it always holds the ID of the lookup that returned null.
    missingId: {
      id = R.id.cv_itinerary_item;
      CardView cvItineraryItem = ViewBindings.findChildViewById(rootView, id);
      if (cvItineraryItem == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_delay_icon;
      ImageView ivDelayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDelayIcon == null) {
        break missingId;
      }

      id = R.id.iv_trip_line_message;
      ImageView ivTripLineMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivTripLineMessage == null) {
        break missingId;
      }

      id = R.id.ll_trip_legs;
      LinearLayout llTripLegs = ViewBindings.findChildViewById(rootView, id);
      if (llTripLegs == null) {
        break missingId;
      }

      // rv_itinerary_modes is only located here. bind gives it no adapter or layout manager, so
      // whoever uses the binding must configure it.
      id = R.id.rv_itinerary_modes;
      RecyclerView rvItineraryModes = ViewBindings.findChildViewById(rootView, id);
      if (rvItineraryModes == null) {
        break missingId;
      }

      id = R.id.tv_arrival_time;
      TextView tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tv_depart_from_text;
      TextView tvDepartFromText = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartFromText == null) {
        break missingId;
      }

      // tv_depart_from_text and tv_depart_from_text2 are separate IDs with separate lookups; each
      // must exist on its own, even when the other is present.
      id = R.id.tv_depart_from_text2;
      TextView tvDepartFromText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartFromText2 == null) {
        break missingId;
      }

      id = R.id.tv_destinat_text;
      TextView tvDestinatText = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinatText == null) {
        break missingId;
      }

      id = R.id.tv_destination_text;
      TextView tvDestinationText = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationText == null) {
        break missingId;
      }

      id = R.id.tv_more_elements;
      TextView tvMoreElements = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreElements == null) {
        break missingId;
      }

      // Example: if the first twelve lookups succeed and tv_start_time is absent, id equals
      // R.id.tv_start_time, and the exception reports that resource name after all earlier views
      // were already found.
      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root cast runs only after all thirteen lookups pass. A root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view
      // NullPointerException.
      return new ItineraryItemBinding((ConstraintLayout) rootView, cvItineraryItem, imageView3,
          ivDelayIcon, ivTripLineMessage, llTripLegs, rvItineraryModes, tvArrivalTime,
          tvDepartFromText, tvDepartFromText2, tvDestinatText, tvDestinationText, tvMoreElements,
          tvStartTime);
    }
    // getResourceName yields a package:type/name string, so the message identifies the missing
    // view by its name rather than its raw integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
