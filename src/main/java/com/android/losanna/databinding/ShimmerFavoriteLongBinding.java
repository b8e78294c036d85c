/*
 * Wraps the shimmer_favorite_long layout, which exposes only its ConstraintLayout root and no
 * children. inflate hands the inflated view to bind, which wraps it after a null check.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.losanna.R;

public final class ShimmerFavoriteLongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ShimmerFavoriteLongBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerFavoriteLongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerFavoriteLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only, and attaching happens next by hand when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_favorite_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerFavoriteLongBinding bind(@NonNull View rootView) {
    // Nothing is searched here, so a wrong layout goes unnoticed unless its root is not a
    // ConstraintLayout, which makes the cast throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerFavoriteLongBinding((ConstraintLayout) rootView);
  }
}
