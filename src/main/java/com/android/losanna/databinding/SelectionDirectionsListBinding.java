/*
 * Binds the selection_directions_list layout, a ConstraintLayout root with an ImageView and two
 * TextViews. bind looks up ivList, tvListDirection and tv_rec_address in that order and builds an
 * instance once all three are found. The ids are spelled as R.id has them, mixing camelCase and
 * snake_case. inflate builds the tree and hands it to bind.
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

public final class SelectionDirectionsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final TextView tvListDirection;

  /**
   * The field name is camelCase but its id is tv_rec_address.
   */
  @NonNull
  public final TextView tvRecAddress;

  private SelectionDirectionsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivList, @NonNull TextView tvListDirection, @NonNull TextView tvRecAddress) {
    this.rootView = rootView;
    this.ivList = ivList;
    this.tvListDirection = tvListDirection;
    this.tvRecAddress = tvRecAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionDirectionsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout parameters by one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionDirectionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selection_directions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionDirectionsListBinding bind(@NonNull View rootView) {
    // Set before each lookup; if tvListDirection is missing after ivList was found, id equals
    // R.id.tvListDirection when the labeled block is left, and the message names it.
    int id;
    missingId: {
      id = R.id.ivList;
      ImageView ivList = ViewBindings.findChildViewById(rootView, id);
      if (ivList == null) {
        break missingId;
      }

      id = R.id.tvListDirection;
      TextView tvListDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvListDirection == null) {
        break missingId;
      }

      id = R.id.tv_rec_address;
      TextView tvRecAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRecAddress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SelectionDirectionsListBinding((ConstraintLayout) rootView, ivList,
          tvListDirection, tvRecAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
