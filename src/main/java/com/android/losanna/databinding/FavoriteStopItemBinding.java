/*
 * Wraps an inflated favorite_stop_item layout, whose root is a CardView, in an object holding
 * typed references to ten of its child views. Both inflate overloads create the view tree and pass
 * its root to bind, and bind can also be called directly on a view created elsewhere. bind looks
 * up each child by id once and stores it in a final field, so callers read fields instead of
 * repeating findViewById calls. An instance is built only when every lookup succeeds, so every
 * public field is non-null for the life of the object.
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

public final class FavoriteStopItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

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
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvStopDestination;

  @NonNull
  public final TextView tvStopNameFav;

  @NonNull
  public final TextView tvStopTitle;

  private FavoriteStopItemBinding(@NonNull CardView rootView, @NonNull ImageView ivTransportation,
      @NonNull ImageView ivTransportationTime, @NonNull LinearLayout llFavoriteIcons,
      @NonNull LinearLayout llFavoriteInfo, @NonNull ShimmerFrameLayout shimmerLlFavoriteInfo,
      @NonNull TextView tvBusNumber, @NonNull TextView tvMinutes,
      @NonNull TextView tvStopDestination, @NonNull TextView tvStopNameFav,
      @NonNull TextView tvStopTitle) {
    this.rootView = rootView;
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteStopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteStopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater would then
    // return the parent instead of the inflated layout and bind would search the wrong view;
    // parent still supplies layout params for the new root.
    View root = inflater.inflate(R.layout.favorite_stop_item, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteStopItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup so that at a break it holds the id that failed; for
      // example, if iv_transportation is found but iv_transportation_time is not, the exception
      // names iv_transportation_time.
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

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new FavoriteStopItemBinding((CardView) rootView, ivTransportation, ivTransportationTime,
          llFavoriteIcons, llFavoriteInfo, shimmerLlFavoriteInfo, tvBusNumber, tvMinutes,
          tvStopDestination, tvStopNameFav, tvStopTitle);
    }
    // Reached only through a break, and only the first missing view is reported because lookups
    // stop at the first null; getResourceName gives the full package:type/entry name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
