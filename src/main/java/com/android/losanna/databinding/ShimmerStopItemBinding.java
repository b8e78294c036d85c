/*
 * Binds the shimmer_stop_item layout to its stop image, distance text and stop-name text under a
 * ConstraintLayout root. Callers go through inflate, which delegates to bind, or call bind on a
 * view they already hold. bind resolves the three children in order and throws
 * NullPointerException naming the first missing one.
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

public final class ShimmerStopItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgStop;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvStop;

  private ShimmerStopItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgStop,
      @NonNull TextView tvDistance, @NonNull TextView tvStop) {
    this.rootView = rootView;
    this.imgStop = imgStop;
    this.tvDistance = tvDistance;
    this.tvStop = tvStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerStopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerStopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done by addView afterwards, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_stop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerStopItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run image, then distance, then stop name. With img_stop present and tv_distance
    // missing, the break happens with id equal to R.id.tv_distance, so tv_stop is never looked up.
    missingId: {
      id = R.id.img_stop;
      ImageView imgStop = ViewBindings.findChildViewById(rootView, id);
      if (imgStop == null) {
        break missingId;
      }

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

      // The constructor runs only after all three lookups succeed, so every public field of the
      // result is non-null.
      return new ShimmerStopItemBinding((ConstraintLayout) rootView, imgStop, tvDistance, tvStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
