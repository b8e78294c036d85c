/*
 * Binds the service_logo layout, whose root is a LinearLayout, to a logo image and a line-name
 * text view. Views come either from inflate, which delegates to bind, or from bind on an existing
 * view. bind checks the image first and the text second and throws if either is missing.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class ServiceLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivServiceLogo;

  @NonNull
  public final TextView textViewLineName;

  private ServiceLogoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivServiceLogo,
      @NonNull TextView textViewLineName) {
    this.rootView = rootView;
    this.ivServiceLogo = ivServiceLogo;
    this.textViewLineName = textViewLineName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters here; adding to parent happens next,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.service_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceLogoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup jumps past the return to the error code below, with id still set to the child
    // that failed. For example, a missing textViewLineName leaves id equal to
    // R.id.textViewLineName.
    missingId: {
      id = R.id.iv_service_logo;
      ImageView ivServiceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceLogo == null) {
        break missingId;
      }

      id = R.id.textViewLineName;
      TextView textViewLineName = ViewBindings.findChildViewById(rootView, id);
      if (textViewLineName == null) {
        break missingId;
      }

      // Casting to LinearLayout means bind accepts only a root of that type, and any other root
      // throws ClassCastException.
      return new ServiceLogoBinding((LinearLayout) rootView, ivServiceLogo, textViewLineName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
