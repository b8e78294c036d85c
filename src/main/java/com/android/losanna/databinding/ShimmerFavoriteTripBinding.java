/*
 * Binds the shimmer_favorite_trip layout to its ConstraintLayout root and to one inner
 * LinearLayout. inflate creates the tree and calls bind. bind requires the ll_shimmer child and
 * throws NullPointerException with its resource name if the child is missing.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class ShimmerFavoriteTripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llShimmer;

  private ShimmerFavoriteTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llShimmer) {
    this.rootView = rootView;
    this.llShimmer = llShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerFavoriteTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerFavoriteTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false; adding to parent is done separately so the
    // returned object still points at the layout's own root.
    View root = inflater.inflate(R.layout.shimmer_favorite_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerFavoriteTripBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ll_shimmer is the only lookup, so reaching the error path means it was absent and id holds
    // R.id.ll_shimmer. A view with that id that is not a LinearLayout fails on assignment with
    // ClassCastException instead of reaching the error path.
    missingId: {
      id = R.id.ll_shimmer;
      LinearLayout llShimmer = ViewBindings.findChildViewById(rootView, id);
      if (llShimmer == null) {
        break missingId;
      }

      return new ShimmerFavoriteTripBinding((ConstraintLayout) rootView, llShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
