/*
 * Binds the layout_tableau_depart_network_error layout, a ConstraintLayout root with one image and
 * one text view. inflate builds the tree from the resource, and bind finds ivNetworkError and then
 * ivOups by id. It fails with a NullPointerException that names whichever view is missing first.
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

public final class LayoutTableauDepartNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNetworkError;

  /**
   * Declared as TextView; bind assigns the view with id iv_oups to it.
   */
  @NonNull
  public final TextView ivOups;

  private LayoutTableauDepartNetworkErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNetworkError, @NonNull TextView ivOups) {
    this.rootView = rootView;
    this.ivNetworkError = ivNetworkError;
    this.ivOups = ivOups;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTableauDepartNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTableauDepartNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root for bind. When attachToParent is true
    // the root is added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_tableau_depart_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTableauDepartNetworkErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // If both views are missing, only iv_network_error is reported, since its check runs first and
    // breaks before id changes.
    missingId: {
      id = R.id.iv_network_error;
      ImageView ivNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkError == null) {
        break missingId;
      }

      id = R.id.iv_oups;
      TextView ivOups = ViewBindings.findChildViewById(rootView, id);
      if (ivOups == null) {
        break missingId;
      }

      return new LayoutTableauDepartNetworkErrorBinding((ConstraintLayout) rootView,
          ivNetworkError, ivOups);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
