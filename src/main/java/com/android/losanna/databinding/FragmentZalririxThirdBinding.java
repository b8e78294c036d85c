/*
 * Exposes the welcome icon and welcome text of the fragment_zalririx_third layout as typed fields.
 * Callers reach it through inflate, which inflates the layout and then binds it, or through bind
 * on a ScrollView root they already hold. In both cases the result holds both children, or an
 * exception is thrown.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * Binding for fragment_zalririx_third, rooted in a ScrollView. The same field names appear in the
 * two other zalririx bindings.
 */
public final class FragmentZalririxThirdBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivWelcomeIcon1;

  @NonNull
  public final TextView tvWelcome1;

  private FragmentZalririxThirdBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivWelcomeIcon1, @NonNull TextView tvWelcome1) {
    this.rootView = rootView;
    this.ivWelcomeIcon1 = ivWelcomeIcon1;
    this.tvWelcome1 = tvWelcome1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZalririxThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZalririxThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView below does so only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_zalririx_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZalririxThirdBinding bind(@NonNull View rootView) {
    int id;
    // If iv_welcome_icon_1 is missing, tv_welcome_1 is never searched, and id then names the icon
    // in the exception message.
    missingId: {
      // These ids are shared with the other zalririx layouts. Each lookup is scoped to this
      // rootView, so they do not clash.
      id = R.id.iv_welcome_icon_1;
      ImageView ivWelcomeIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcomeIcon1 == null) {
        break missingId;
      }

      id = R.id.tv_welcome_1;
      TextView tvWelcome1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ScrollView.
      return new FragmentZalririxThirdBinding((ScrollView) rootView, ivWelcomeIcon1, tvWelcome1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
