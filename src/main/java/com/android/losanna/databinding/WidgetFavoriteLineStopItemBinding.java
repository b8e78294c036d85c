/*
 * Binds the widget_favorite_line_stop_item layout and exposes ten of its views, plus the root, as
 * final fields. The inflate overloads only create the view hierarchy; bind does all the lookups,
 * in a fixed sequence, and stops at the first one that returns null. Every field is set once, in
 * the private constructor, so a binding that is returned always has all of its views present.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class WidgetFavoriteLineStopItemBinding implements ViewBinding {
  /**
   * The FrameLayout root. widgetCard refers to this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llFavoriteIcons;

  @NonNull
  public final LinearLayout llFavoriteInfo;

  @NonNull
  public final TextView tvLineTitle;

  /**
   * Not a separate child: bind fills it with the root itself, so changes made through widgetCard
   * affect the whole item.
   */
  @NonNull
  public final FrameLayout widgetCard;

  @NonNull
  public final ImageView widgetIvLineMessage;

  @NonNull
  public final ImageView widgetIvTransportation;

  @NonNull
  public final ImageView widgetIvTransportationTime;

  @NonNull
  public final TextView widgetTvBusNumber;

  @NonNull
  public final TextView widgetTvLineDestination;

  @NonNull
  public final TextView widgetTvLineNameFav;

  @NonNull
  public final TextView widgetTvMinutes;

  /**
   * Takes the root and the ten views already resolved by bind. It is private, so bind is the only
   * way a binding can be created.
   */
  private WidgetFavoriteLineStopItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llFavoriteIcons, @NonNull LinearLayout llFavoriteInfo,
      @NonNull TextView tvLineTitle, @NonNull FrameLayout widgetCard,
      @NonNull ImageView widgetIvLineMessage, @NonNull ImageView widgetIvTransportation,
      @NonNull ImageView widgetIvTransportationTime, @NonNull TextView widgetTvBusNumber,
      @NonNull TextView widgetTvLineDestination, @NonNull TextView widgetTvLineNameFav,
      @NonNull TextView widgetTvMinutes) {
    this.rootView = rootView;
    this.llFavoriteIcons = llFavoriteIcons;
    this.llFavoriteInfo = llFavoriteInfo;
    this.tvLineTitle = tvLineTitle;
    this.widgetCard = widgetCard;
    this.widgetIvLineMessage = widgetIvLineMessage;
    this.widgetIvTransportation = widgetIvTransportation;
    this.widgetIvTransportationTime = widgetIvTransportationTime;
    this.widgetTvBusNumber = widgetTvBusNumber;
    this.widgetTvLineDestination = widgetTvLineDestination;
    this.widgetTvLineNameFav = widgetTvLineNameFav;
    this.widgetTvMinutes = widgetTvMinutes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root then gets no layout parameters from a container until it is
   * added to one.
   */
  @NonNull
  public static WidgetFavoriteLineStopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFavoriteLineStopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the flag only decides whether addView runs
    // below. When the flag is true, parent must be non-null.
    View root = inflater.inflate(R.layout.widget_favorite_line_stop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFavoriteLineStopItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Lookups run in the order below. When several children are missing, only the first in this
    // sequence is named. For example, if both ll_favorite_icons and widget_tv_minutes are absent,
    // the error names ll_favorite_icons.
    missingId: {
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

      id = R.id.tv_line_title;
      TextView tvLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTitle == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this step cannot break out of the block. It
      // throws ClassCastException if the root is not a FrameLayout.
      FrameLayout widgetCard = (FrameLayout) rootView;

      id = R.id.widget_iv_line_message;
      ImageView widgetIvLineMessage = ViewBindings.findChildViewById(rootView, id);
      if (widgetIvLineMessage == null) {
        break missingId;
      }

      id = R.id.widget_iv_transportation;
      ImageView widgetIvTransportation = ViewBindings.findChildViewById(rootView, id);
      if (widgetIvTransportation == null) {
        break missingId;
      }

      id = R.id.widget_iv_transportation_time;
      ImageView widgetIvTransportationTime = ViewBindings.findChildViewById(rootView, id);
      if (widgetIvTransportationTime == null) {
        break missingId;
      }

      id = R.id.widget_tv_bus_number;
      TextView widgetTvBusNumber = ViewBindings.findChildViewById(rootView, id);
      if (widgetTvBusNumber == null) {
        break missingId;
      }

      id = R.id.widget_tv_line_destination;
      TextView widgetTvLineDestination = ViewBindings.findChildViewById(rootView, id);
      if (widgetTvLineDestination == null) {
        break missingId;
      }

      id = R.id.widget_tv_line_name_fav;
      TextView widgetTvLineNameFav = ViewBindings.findChildViewById(rootView, id);
      if (widgetTvLineNameFav == null) {
        break missingId;
      }

      id = R.id.widget_tv_minutes;
      TextView widgetTvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (widgetTvMinutes == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several arguments share a
      // type (five TextViews, three ImageViews), so swapping two of them would still compile and
      // silently bind the wrong views.
      return new WidgetFavoriteLineStopItemBinding((FrameLayout) rootView, llFavoriteIcons,
          llFavoriteInfo, tvLineTitle, widgetCard, widgetIvLineMessage, widgetIvTransportation,
          widgetIvTransportationTime, widgetTvBusNumber, widgetTvLineDestination,
          widgetTvLineNameFav, widgetTvMinutes);
    }
    // Runs only after a break. id holds the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
