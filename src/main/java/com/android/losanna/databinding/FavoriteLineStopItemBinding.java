/*
 * Binds the favorite_line_stop_item layout to final, typed fields, so code that fills the line
 * card uses fields instead of id lookups. Both inflate overloads inflate the layout and return
 * bind on its root. bind searches beneath the root for each required child in a fixed order, casts
 * the root to CardView and passes the twelve references to the private constructor. The first
 * child not found ends the search and is reported by resource name in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FavoriteLineStopItemBinding implements ViewBinding {
  /**
   * The layout's root, cast from the view given to bind; callers reach it only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivLineMessage;

  @NonNull
  public final ImageView ivTransportation;

  @NonNull
  public final ImageView ivTransportationTime;

  @NonNull
  public final LinearLayout llFavoriteIcons;

  @NonNull
  public final LinearLayout llFavoriteInfo;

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
   * Only bind calls this, after it has checked every argument for null, so the constructor just
   * stores the references.
   */
  private FavoriteLineStopItemBinding(@NonNull CardView rootView, @NonNull ImageView ivLineMessage,
      @NonNull ImageView ivTransportation, @NonNull ImageView ivTransportationTime,
      @NonNull LinearLayout llFavoriteIcons, @NonNull LinearLayout llFavoriteInfo,
      @NonNull ShimmerFrameLayout shimmerLlFavoriteInfo, @NonNull TextView tvBusNumber,
      @NonNull TextView tvLineDestination, @NonNull TextView tvLineNameFav,
      @NonNull TextView tvLineTitle, @NonNull TextView tvMinutes) {
    this.rootView = rootView;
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteLineStopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is built without container layout
    // params and is not placed anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteLineStopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; false keeps the inflater from adding the view,
    // so attaching depends solely on the flag.
    View root = inflater.inflate(R.layout.favorite_line_stop_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent in that case is not supported.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteLineStopItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // id is reassigned before every lookup, so when a view is null the break leaves id pointing at
    // that view. Example: with iv_line_message through tv_bus_number present but
    // tv_line_destination absent, id equals R.id.tv_line_destination after the break, and the last
    // three views are never searched.
    missingId: {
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
      LinearLayout llFavoriteInfo = ViewBindings.findChildViewById(rootView, id);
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

      // Runs only if all eleven lookups found their view; casting the root to CardView throws
      // ClassCastException for any other root type.
      return new FavoriteLineStopItemBinding((CardView) rootView, ivLineMessage, ivTransportation,
          ivTransportationTime, llFavoriteIcons, llFavoriteInfo, shimmerLlFavoriteInfo, tvBusNumber,
          tvLineDestination, tvLineNameFav, tvLineTitle, tvMinutes);
    }
    // Reached only through a break; the id is turned into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
