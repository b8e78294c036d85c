/*
 * Holds typed references to the views of the favorite_stop_item_long layout. Its ConstraintLayout
 * root contains a MaterialCardView, a cross_delete ImageButton and the same stop-info ids that the
 * short favorite stop item uses. Either inflate overload feeds its freshly inflated root into
 * bind. bind looks up each child by id in a fixed order and builds the object only when all are
 * present. clCard is not a looked-up child but the root itself, so clCard and getRoot() return the
 * same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class FavoriteStopItemLongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardItem;

  /**
   * Refers to the root layout, not a child; bind assigns it from rootView without an id lookup.
   */
  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ImageButton crossDelete;

  @NonNull
  public final ImageView ivTransportation;

  @NonNull
  public final ImageView ivTransportationTime;

  @NonNull
  public final LinearLayout llFavoriteIcons;

  /**
   * Uses the same id as in favorite_stop_item but is typed ConstraintLayout here, so code shared
   * between the two item bindings cannot treat this field as a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout llFavoriteInfo;

  @NonNull
  public final ShimmerFrameLayout shimmerLlFavoriteInfo;

  @NonNull
  public final TextView tvBusNumber;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvStopDestination;

  @NonNull
  public final TextView tvStopNameFav;

  @NonNull
  public final TextView tvStopTitle;

  private FavoriteStopItemLongBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardItem, @NonNull ConstraintLayout clCard,
      @NonNull ImageButton crossDelete, @NonNull ImageView ivTransportation,
      @NonNull ImageView ivTransportationTime, @NonNull LinearLayout llFavoriteIcons,
      @NonNull ConstraintLayout llFavoriteInfo, @NonNull ShimmerFrameLayout shimmerLlFavoriteInfo,
      @NonNull TextView tvBusNumber, @NonNull TextView tvMinutes,
      @NonNull TextView tvStopDestination, @NonNull TextView tvStopNameFav,
      @NonNull TextView tvStopTitle) {
    this.rootView = rootView;
    this.cardItem = cardItem;
    this.clCard = clCard;
    this.crossDelete = crossDelete;
    this.ivTransportation = ivTransportation;
    this.ivTransportationTime = ivTransportationTime;
    this.llFavoriteIcons = llFavoriteIcons;
    this.llFavoriteInfo = llFavoriteInfo;
    this.shimmerLlFavoriteInfo = shimmerLlFavoriteInfo;
    this.tvBusNumber = tvBusNumber;
    this.tvMinutes = tvMinutes;
    this.tvStopDestination = tvStopDestination;
    this.tvStopNameFav = tvStopNameFav;
    this.tvStopTitle = tvStopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteStopItemLongBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteStopItemLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the returned view as the inflated root;
    // with true, LayoutInflater would return parent and bind would run on it.
    View root = inflater.inflate(R.layout.favorite_stop_item_long, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteStopItemLongBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.card_item;
      MaterialCardView cardItem = ViewBindings.findChildViewById(rootView, id);
      if (cardItem == null) {
        break missingId;
      }

      // The root needs no null check because it was passed in; a root that is not a
      // ConstraintLayout throws ClassCastException here, after the card_item check but before any
      // later lookup.
      ConstraintLayout clCard = (ConstraintLayout) rootView;

      id = R.id.cross_delete;
      ImageButton crossDelete = ViewBindings.findChildViewById(rootView, id);
      if (crossDelete == null) {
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

      id = R.id.ll_favorite_icons;
      LinearLayout llFavoriteIcons = ViewBindings.findChildViewById(rootView, id);
      if (llFavoriteIcons == null) {
        break missingId;
      }

      id = R.id.ll_favorite_info;
      // The generic lookup is checked on assignment, so a view with this id of another type throws
      // ClassCastException instead of breaking out.
      ConstraintLayout llFavoriteInfo = ViewBindings.findChildViewById(rootView, id);
      if (llFavoriteInfo == null) {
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

      id = R.id.tv_minutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_stop_destination;
      TextView tvStopDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvStopDestination == null) {
        break missingId;
      }

      id = R.id.tv_stop_name_fav;
      TextView tvStopNameFav = ViewBindings.findChildViewById(rootView, id);
      if (tvStopNameFav == null) {
        break missingId;
      }

      id = R.id.tv_stop_title;
      TextView tvStopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTitle == null) {
        break missingId;
      }

      return new FavoriteStopItemLongBinding((ConstraintLayout) rootView, cardItem, clCard,
          crossDelete, ivTransportation, ivTransportationTime, llFavoriteIcons, llFavoriteInfo,
          shimmerLlFavoriteInfo, tvBusNumber, tvMinutes, tvStopDestination, tvStopNameFav,
          tvStopTitle);
    }
    // Reached only by a break, with id still holding the first id whose lookup returned null; a
    // layout missing both cross_delete and tv_minutes reports cross_delete, since it is checked
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
