/*
 * Binds the card_stop_time_item layout, whose root is a MaterialCardView containing an icon image
 * and four text views for departure date, delay, platform and departure time. inflate produces the
 * view tree and delegates to bind. bind resolves each child by id, stops at the first one missing,
 * and only then constructs the binding, so no field of a returned object is null.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.google.android.material.card.MaterialCardView;

public final class CardStopTimeItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivModeIcon;

  @NonNull
  public final TextView tvDateDeparture;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvTimeDeparture;

  private CardStopTimeItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivModeIcon, @NonNull TextView tvDateDeparture, @NonNull TextView tvDelay,
      @NonNull TextView tvPlatform, @NonNull TextView tvTimeDeparture) {
    this.rootView = rootView;
    this.ivModeIcon = ivModeIcon;
    this.tvDateDeparture = tvDateDeparture;
    this.tvDelay = tvDelay;
    this.tvPlatform = tvPlatform;
    this.tvTimeDeparture = tvTimeDeparture;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStopTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is involved, so the returned card is detached and lacks parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStopTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below does, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.card_stop_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStopTimeItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_mode_icon;
      // The variable's type sets the cast. If iv_mode_icon refers to something other than an
      // ImageView, this throws ClassCastException instead of reporting a missing view.
      ImageView ivModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivModeIcon == null) {
        break missingId;
      }

      id = R.id.tv_date_departure;
      TextView tvDateDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvDateDeparture == null) {
        break missingId;
      }

      // tv_delay is required like the others. A layout variant without it makes bind throw, even
      // though date and time were found.
      id = R.id.tv_delay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tv_platform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tv_time_departure;
      TextView tvTimeDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDeparture == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be a MaterialCardView from the
      // Material Components library, or this cast throws.
      return new CardStopTimeItemBinding((MaterialCardView) rootView, ivModeIcon, tvDateDeparture,
          tvDelay, tvPlatform, tvTimeDeparture);
    }
    // The stored id is mapped back to its resource name, so the NullPointerException text names
    // the absent child, such as tv_platform.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
