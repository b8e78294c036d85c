/*
 * Gives typed, final access to the views of favorite_line_stop_item_long, whose root is a
 * ConstraintLayout with a MaterialCardView and an ImageButton among its descendants. inflate
 * builds the tree and hands its root to bind. bind looks up each required child in a fixed order,
 * takes the root itself as clCard, and passes the views to the private constructor. The first
 * absent child stops the lookup, and its resource name is reported in a NullPointerException, so a
 * returned binding never holds a null view.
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

public final class FavoriteLineStopItemLongBinding implements ViewBinding {
  /**
   * The layout's root; bind puts this same object in clCard too.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardItem;

  /**
   * Filled by casting the root, not by an id lookup, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ImageButton crossDelete;

  @NonNull
  public final ImageView ivLineMessage;

  @NonNull
  public final ImageView ivTransportation;

  @NonNull
  public final ImageView ivTransportationTime;

  @NonNull
  public final LinearLayout llFavoriteIcons;

  /**
   * Declared as ConstraintLayout, so the view with id ll_favorite_info must be of that type or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llFavoriteInfo;

  @NonNull
  public final ShimmerFrameLayout shimmerLlFavoriteInfo;

  @NonNull
  public final TextView tvBusNumber;

  @NonNull
  public final TextView tvLineDestination;

  @NonNull
  public final TextView tvLineNameFav;

  @NonNull
  public final TextView tvLineTitle;

  @NonNull
  public final TextView tvMinutes;

  /**
   * Private so that instances only come from bind, which passes the root both as rootView and as
   * clCard.
   */
  private FavoriteLineStopItemLongBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardItem, @NonNull ConstraintLayout clCard,
      @NonNull ImageButton crossDelete, @NonNull ImageView ivLineMessage,
      @NonNull ImageView ivTransportation, @NonNull ImageView ivTransportationTime,
      @NonNull LinearLayout llFavoriteIcons, @NonNull ConstraintLayout llFavoriteInfo,
      @NonNull ShimmerFrameLayout shimmerLlFavoriteInfo, @NonNull TextView tvBusNumber,
      @NonNull TextView tvLineDestination, @NonNull TextView tvLineNameFav,
      @NonNull TextView tvLineTitle, @NonNull TextView tvMinutes) {
    this.rootView = rootView;
    this.cardItem = cardItem;
    this.clCard = clCard;
    this.crossDelete = crossDelete;
    this.ivLineMessage = ivLineMessage;
    this.ivTransportation = ivTransportation;
    this.ivTransportationTime = ivTransportationTime;
    this.llFavoriteIcons = llFavoriteIcons;
    this.llFavoriteInfo = llFavoriteInfo;
    this.shimmerLlFavoriteInfo = shimmerLlFavoriteInfo;
    this.tvBusNumber = tvBusNumber;
    this.tvLineDestination = tvLineDestination;
    this.tvLineNameFav = tvLineNameFav;
    this.tvLineTitle = tvLineTitle;
    this.tvMinutes = tvMinutes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteLineStopItemLongBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root carries no layout params from a container until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteLineStopItemLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens below and only when the flag asks
    // for it.
    View root = inflater.inflate(R.layout.favorite_line_stop_item_long, parent, false);
    if (attachToParent) {
      // Taken only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteLineStopItemLongBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Before each lookup the expected id is written to id, so a break leaves the first absent
    // view's id there. Example: if card_item and cross_delete are found but iv_line_message is
    // not, id is R.id.iv_line_message after the break, and no later view is searched.
    missingId: {
      id = R.id.card_item;
      MaterialCardView cardItem = ViewBindings.findChildViewById(rootView, id);
      if (cardItem == null) {
        break missingId;
      }

      // The root needs no search and cannot be the missing view; if it is not a ConstraintLayout
      // the cast throws ClassCastException here.
      ConstraintLayout clCard = (ConstraintLayout) rootView;

      id = R.id.cross_delete;
      ImageButton crossDelete = ViewBindings.findChildViewById(rootView, id);
      if (crossDelete == null) {
        break missingId;
      }

      id = R.id.iv_line_message;
      ImageView ivLineMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivLineMessage == null) {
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

      id = R.id.tv_line_destination;
      TextView tvLineDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvLineDestination == null) {
        break missingId;
      }

      id = R.id.tv_line_name_fav;
      TextView tvLineNameFav = ViewBindings.findChildViewById(rootView, id);
      if (tvLineNameFav == null) {
        break missingId;
      }

      id = R.id.tv_line_title;
      TextView tvLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTitle == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root is cast again for rootView, giving the
      // same object as clCard.
      return new FavoriteLineStopItemLongBinding((ConstraintLayout) rootView, cardItem, clCard,
          crossDelete, ivLineMessage, ivTransportation, ivTransportationTime, llFavoriteIcons,
          llFavoriteInfo, shimmerLlFavoriteInfo, tvBusNumber, tvLineDestination, tvLineNameFav,
          tvLineTitle, tvMinutes);
    }
    // Reached only after a break; getResourceName converts the numeric id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
