/*
 * Wraps the shimmer_favorite_address_line_stop layout, which exposes no child views, only its
 * LinearLayout root. inflate builds the tree and bind wraps it. bind does no child lookups.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.losanna.R;

public final class ShimmerFavoriteAddressLineStopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShimmerFavoriteAddressLineStopBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerFavoriteAddressLineStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerFavoriteAddressLineStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is added to parent afterwards only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.shimmer_favorite_address_line_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerFavoriteAddressLineStopBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this null test and the LinearLayout cast
    // below, which throws ClassCastException for other root types.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerFavoriteAddressLineStopBinding((LinearLayout) rootView);
  }
}
