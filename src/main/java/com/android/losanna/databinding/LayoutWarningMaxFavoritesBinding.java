/*
 * Wraps the layout_warning_max_favorites layout, whose root LinearLayout is also exposed as
 * llWarning, together with one TextView found by id. Both inflate paths end in bind, which throws
 * if that text view is missing.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LayoutWarningMaxFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final TextView tvWarning;

  private LayoutWarningMaxFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWarning, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.llWarning = llWarning;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWarningMaxFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWarningMaxFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true for attachToParent needs a non-null parent, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_warning_max_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWarningMaxFavoritesBinding bind(@NonNull View rootView) {
    // The root is cast rather than looked up, because the id search walks only the root's
    // descendants. A root that is not a LinearLayout throws ClassCastException here, before any
    // lookup.
    LinearLayout llWarning = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      return new LayoutWarningMaxFavoritesBinding((LinearLayout) rootView, llWarning, tvWarning);
    }
    // The qualified resource name of tv_warning goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
