/*
 * Binds the stop_item layout to an image, two text views and its ConstraintLayout root. bind
 * resolves img_stop, tv_distance and tv_stop beneath the root and throws a NullPointerException
 * naming the first absent one. The inflate overloads create the tree and delegate to bind.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class StopItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgStop;

  /**
   * Same object as the root: bind assigns it from rootView instead of searching, so it is never
   * reported missing.
   */
  @NonNull
  public final ConstraintLayout stopLayout;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvStop;

  private StopItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgStop,
      @NonNull ConstraintLayout stopLayout, @NonNull TextView tvDistance, @NonNull TextView tvStop) {
    this.rootView = rootView;
    this.imgStop = imgStop;
    this.stopLayout = stopLayout;
    this.tvDistance = tvDistance;
    this.tvStop = tvStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies LayoutParams only; attachment depends on the flag, and a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.stop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.img_stop;
      ImageView imgStop = ViewBindings.findChildViewById(rootView, id);
      if (imgStop == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here even if tv_distance or tv_stop is also missing.
      ConstraintLayout stopLayout = (ConstraintLayout) rootView;

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      return new StopItemBinding((ConstraintLayout) rootView, imgStop, stopLayout, tvDistance,
          tvStop);
    }
    // Reached only through a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
