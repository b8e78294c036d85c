/*
 * Keeps typed references to the three required views of the fragment_info layout. The inflate
 * methods inflate that layout and pass its root to bind, which looks the views up in order and
 * either builds an instance or throws a NullPointerException naming the first one missing.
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

/**
 * The constructor is private, so instances come only from bind, with all three views found under
 * the same root.
 */
public final class FragmentInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWelcomeIcon;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvWelcome2;

  private FragmentInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWelcomeIcon,
      @NonNull TextView textView2, @NonNull TextView tvWelcome2) {
    this.rootView = rootView;
    this.ivWelcomeIcon = ivWelcomeIcon;
    this.textView2 = textView2;
    this.tvWelcome2 = tvWelcome2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The id ends in an underscore that the field name ivWelcomeIcon drops, so code that
      // searches by id has to use this exact spelling.
      id = R.id.iv_welcome_icon_;
      ImageView ivWelcomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcomeIcon == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_welcome_2;
      TextView tvWelcome2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome2 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and it runs only after all three
      // lookups have succeeded.
      return new FragmentInfoBinding((ConstraintLayout) rootView, ivWelcomeIcon, textView2,
          tvWelcome2);
    }
    // Reached only by a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
