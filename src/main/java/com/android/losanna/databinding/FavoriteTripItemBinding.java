/*
 * Binds the favorite_trip_item layout, a ConstraintLayout root, to twenty-one typed fields
 * covering a MaterialCardView, a cross_delete button, trip origin, destination, line and time
 * views, and bus and minute views. The inflate overloads create the view tree and pass its root to
 * bind, which also accepts a root created elsewhere. bind resolves twenty id lookups in a fixed
 * order and returns an instance only when all succeed, so a partly bound object is never returned.
 * clCard is the root itself. Unlike the two stop-item layouts, this one binds no ll_favorite_info
 * view, so code written against those bindings cannot read that field here.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class FavoriteTripItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardItem;

  /**
   * Refers to the root, not a looked-up child; it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ImageButton crossDelete;

  @NonNull
  public final FrameLayout flMin;

  @NonNull
  public final ImageView ivTransportation;

  @NonNull
  public final ImageView ivTransportationTime;

  @NonNull
  public final ImageView ivTripDestination;

  @NonNull
  public final ImageView ivTripLine;

  @NonNull
  public final ImageView ivTripOrigin;

  @NonNull
  public final LinearLayout llFavoriteIcons;

  /**
   * Only the shimmer_ll_favorite_info id is bound here; there is no separate ll_favorite_info
   * field in this binding.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLlFavoriteInfo;

  @NonNull
  public final TextView tvBusNumber;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvTimeDestination;

  @NonNull
  public final TextView tvTimeOrigin;

  @NonNull
  public final TextView tvTripDestination;

  @NonNull
  public final TextView tvTripFrom;

  @NonNull
  public final TextView tvTripOrigin;

  @NonNull
  public final TextView tvTripStopFav;

  @NonNull
  public final TextView tvTripTo;

  /**
   * Only bind calls this private constructor, after every argument has passed its null check,
   * which is what lets each field be marked NonNull.
   */
  private FavoriteTripItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardItem, @NonNull ConstraintLayout clCard,
      @NonNull ImageButton crossDelete, @NonNull FrameLayout flMin,
      @NonNull ImageView ivTransportation, @NonNull ImageView ivTransportationTime,
      @NonNull ImageView ivTripDestination, @NonNull ImageView ivTripLine,
      @NonNull ImageView ivTripOrigin, @NonNull LinearLayout llFavoriteIcons,
      @NonNull ShimmerFrameLayout shimmerLlFavoriteInfo, @NonNull TextView tvBusNumber,
      @NonNull TextView tvDestination, @NonNull TextView tvMinutes,
      @NonNull TextView tvTimeDestination, @NonNull TextView tvTimeOrigin,
      @NonNull TextView tvTripDestination, @NonNull TextView tvTripFrom,
      @NonNull TextView tvTripOrigin, @NonNull TextView tvTripStopFav,
      @NonNull TextView tvTripTo) {
    this.rootView = rootView;
    this.cardItem = cardItem;
    this.clCard = clCard;
    this.crossDelete = crossDelete;
    this.flMin = flMin;
    this.ivTransportation = ivTransportation;
    this.ivTransportationTime = ivTransportationTime;
    this.ivTripDestination = ivTripDestination;
    this.ivTripLine = ivTripLine;
    this.ivTripOrigin = ivTripOrigin;
    this.llFavoriteIcons = llFavoriteIcons;
    this.shimmerLlFavoriteInfo = shimmerLlFavoriteInfo;
    this.tvBusNumber = tvBusNumber;
    this.tvDestination = tvDestination;
    this.tvMinutes = tvMinutes;
    this.tvTimeDestination = tvTimeDestination;
    this.tvTimeOrigin = tvTimeOrigin;
    this.tvTripDestination = tvTripDestination;
    this.tvTripFrom = tvTripFrom;
    this.tvTripOrigin = tvTripOrigin;
    this.tvTripStopFav = tvTripStopFav;
    this.tvTripTo = tvTripTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteTripItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteTripItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root; with true,
    // LayoutInflater would return parent and bind would search the parent instead.
    View root = inflater.inflate(R.layout.favorite_trip_item, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteTripItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // id is updated before every lookup; if card_item is found but fl_min is missing, id holds
      // R.id.fl_min at the break and the exception names fl_min.
      id = R.id.card_item;
      MaterialCardView cardItem = ViewBindings.findChildViewById(rootView, id);
      if (cardItem == null) {
        break missingId;
      }

      // Needs no lookup or null check because the root was passed in; a root of another type
      // throws ClassCastException here instead of the missing-view exception.
      ConstraintLayout clCard = (ConstraintLayout) rootView;

      id = R.id.cross_delete;
      ImageButton crossDelete = ViewBindings.findChildViewById(rootView, id);
      if (crossDelete == null) {
        break missingId;
      }

      id = R.id.fl_min;
      FrameLayout flMin = ViewBindings.findChildViewById(rootView, id);
      if (flMin == null) {
        break missingId;
      }

      id = R.id.iv_transportation;
      ImageView ivTransportation = ViewBindings.findChildViewById(rootView, id);
      if (ivTransportation == null) {
        break missingId;
      }

      id = R.id.iv_transportation_time;
      ImageView ivTransportationTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTransportationTime == null) {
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

      id = R.id.ll_favorite_icons;
      LinearLayout llFavoriteIcons = ViewBindings.findChildViewById(rootView, id);
      if (llFavoriteIcons == null) {
        break missingId;
      }

      id = R.id.shimmer_ll_favorite_info;
      ShimmerFrameLayout shimmerLlFavoriteInfo = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLlFavoriteInfo == null) {
        break missingId;
      }

      id = R.id.tv_bus_number;
      TextView tvBusNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBusNumber == null) {
        break missingId;
      }

      id = R.id.tv_destination;
      // tv_destination and tv_trip_destination are separate ids bound to separate fields, so a
      // layout with only one of them fails at this lookup or at the later one.
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_time_destination;
      TextView tvTimeDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDestination == null) {
        break missingId;
      }

      id = R.id.tv_time_origin;
      TextView tvTimeOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOrigin == null) {
        break missingId;
      }

      id = R.id.tv_trip_destination;
      TextView tvTripDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDestination == null) {
        break missingId;
      }

      id = R.id.tv_trip_from;
      TextView tvTripFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvTripFrom == null) {
        break missingId;
      }

      id = R.id.tv_trip_origin;
      TextView tvTripOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvTripOrigin == null) {
        break missingId;
      }

      id = R.id.tv_trip_stop_fav;
      TextView tvTripStopFav = ViewBindings.findChildViewById(rootView, id);
      if (tvTripStopFav == null) {
        break missingId;
      }

      id = R.id.tv_trip_to;
      TextView tvTripTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTo == null) {
        break missingId;
      }

      // The twenty-two arguments are positional and must follow the constructor's parameter order;
      // many share the type TextView or ImageView, so a swap still compiles but binds fields to
      // the wrong views.
      return new FavoriteTripItemBinding((ConstraintLayout) rootView, cardItem, clCard, crossDelete,
          flMin, ivTransportation, ivTransportationTime, ivTripDestination, ivTripLine,
          ivTripOrigin, llFavoriteIcons, shimmerLlFavoriteInfo, tvBusNumber, tvDestination,
          tvMinutes, tvTimeDestination, tvTimeOrigin, tvTripDestination, tvTripFrom, tvTripOrigin,
          tvTripStopFav, tvTripTo);
    }
    // Reached only by a break, so only the first missing view in lookup order is named, using the
    // full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
