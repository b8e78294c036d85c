/*
 * Binds layout_error_card_zones_list, which exposes no child views. The binding carries only its
 * ConstraintLayout root, so it serves to inflate the layout and return that root.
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

public final class LayoutErrorCardZonesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutErrorCardZonesListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorCardZonesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorCardZonesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the new root is returned; addView below attaches it and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_error_card_zones_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorCardZonesListBinding bind(@NonNull View rootView) {
    // With nothing to look up, bind only rejects a null root and otherwise casts it, throwing
    // ClassCastException if it is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutErrorCardZonesListBinding((ConstraintLayout) rootView);
  }
}
