/*
 * Wraps the fragment_splash layout, which has no id-bearing child views to bind, so the binding
 * holds only its root ConstraintLayout. The inflate overloads inflate the layout and pass the tree
 * to bind, which checks the root for null and wraps it.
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

/**
 * This class holds references (bindings) to all views with IDs in the
 * layout file.
 *
 * Use FragmentSplashBinding.inflate to create a new instance.
 */
public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Takes only the root because the layout exposes no child views by id.
   */
  private FragmentSplashBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // With no child lookups to dereference rootView, this explicit check is what keeps a null root
    // from being wrapped.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the inflated top element to be a ConstraintLayout; another type throws
    // ClassCastException.
    return new FragmentSplashBinding((ConstraintLayout) rootView);
  }
}
