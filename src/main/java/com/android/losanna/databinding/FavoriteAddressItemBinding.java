/*
 * Gives callers typed, final references to the views of the favorite_address_item layout, so they
 * never repeat id lookups. Both inflate overloads build the view tree and then call bind. bind
 * finds every required child beneath the root, casts the root to CardView and passes all twelve
 * references to the private constructor. A binding exists only if every child was found; otherwise
 * the first missing id is turned into its resource name and thrown in a NullPointerException.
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

public final class FavoriteAddressItemBinding implements ViewBinding {
  /**
   * Root of the layout. It is taken from the view passed to bind rather than found by id, and is
   * exposed only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivIcon;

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
  public final TextView tvAddressStopDestination;

  @NonNull
  public final TextView tvAddressStopOrigin;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvBusNumber;

  @NonNull
  public final TextView tvMinutes;

  /**
   * Private so that only bind creates instances, after it has found every view; the constructor
   * only stores references and checks nothing.
   */
  private FavoriteAddressItemBinding(@NonNull CardView rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivTransportation, @NonNull ImageView ivTransportationTime,
      @NonNull LinearLayout llFavoriteIcons, @NonNull LinearLayout llFavoriteInfo,
      @NonNull ShimmerFrameLayout shimmerLlFavoriteInfo,
      @NonNull TextView tvAddressStopDestination, @NonNull TextView tvAddressStopOrigin,
      @NonNull TextView tvAddressTitle, @NonNull TextView tvBusNumber,
      @NonNull TextView tvMinutes) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivTransportation = ivTransportation;
    this.ivTransportationTime = ivTransportationTime;
    this.llFavoriteIcons = llFavoriteIcons;
    this.llFavoriteInfo = llFavoriteInfo;
    this.shimmerLlFavoriteInfo = shimmerLlFavoriteInfo;
    this.tvAddressStopDestination = tvAddressStopDestination;
    this.tvAddressStopOrigin = tvAddressStopOrigin;
    this.tvAddressTitle = tvAddressTitle;
    this.tvBusNumber = tvBusNumber;
    this.tvMinutes = tvMinutes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to make layout params for, so the root's
    // layout attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so matching layout params can be built; false stops the inflater
    // from attaching, leaving that to the attachToParent check below.
    View root = inflater.inflate(R.layout.favorite_address_item, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so a caller asking to attach must also pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteAddressItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Each step stores its id before the lookup, so after a break id still names the absent view,
    // and only the first absent one in this order is reported. Example: if iv_icon and
    // iv_transportation are found but iv_transportation_time is not, id holds
    // R.id.iv_transportation_time when the block is left, and the later views are never searched.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      id = R.id.tv_address_stop_destination;
      TextView tvAddressStopDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressStopDestination == null) {
        break missingId;
      }

      id = R.id.tv_address_stop_origin;
      TextView tvAddressStopOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressStopOrigin == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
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

      // Reached only when all eleven lookups returned a view; the cast throws ClassCastException
      // if the root is not a CardView.
      return new FavoriteAddressItemBinding((CardView) rootView, ivIcon, ivTransportation,
          ivTransportationTime, llFavoriteIcons, llFavoriteInfo, shimmerLlFavoriteInfo,
          tvAddressStopDestination, tvAddressStopOrigin, tvAddressTitle, tvBusNumber, tvMinutes);
    }
    // Runs only after a break; getResourceName maps the numeric id to its readable name, so the
    // message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
