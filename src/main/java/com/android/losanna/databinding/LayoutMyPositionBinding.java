/*
 * Gives typed access to the views of the layout_my_position layout. inflate builds the tree from
 * that resource and hands its root to bind. bind finds four child views by id in a fixed order,
 * then either wraps them with the root in a new binding or throws. Fields are final and set once
 * in the private constructor, so each call yields a separate binding over the tree it was given.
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

public final class LayoutMyPositionBinding implements ViewBinding {
  /**
   * Root of the inflated tree; only getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivMyPosition;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvSearchLocationResult;

  private LayoutMyPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull ImageView ivMyPosition,
      @NonNull TextView tvDivider, @NonNull TextView tvSearchLocationResult) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.ivMyPosition = ivMyPosition;
    this.tvDivider = tvDivider;
    this.tvSearchLocationResult = tvSearchLocationResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root rather than parent, so bind receives
    // the right tree. Parent only lends layout params, and attaching is left to addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_my_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyPositionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The first lookup that fails ends the block with id still holding that view's id, so later
    // views are not checked. The cast in the return throws ClassCastException if rootView is not a
    // ConstraintLayout.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_my_position;
      ImageView ivMyPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPosition == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_search_location_result;
      TextView tvSearchLocationResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLocationResult == null) {
        break missingId;
      }

      return new LayoutMyPositionBinding((ConstraintLayout) rootView, imageView2, ivMyPosition,
          tvDivider, tvSearchLocationResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
