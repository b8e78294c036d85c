/*
 * Binds the fragment_welcome layout, exposing its ConstraintLayout root, an ImageView and a
 * TextView. The inflate overloads build the view tree and route it through bind. bind resolves
 * both children by ID before constructing, so a binding never holds a null child. A layout that
 * lacks either child makes bind throw NullPointerException with that child's resource name.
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

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWelcomeIcon1;

  @NonNull
  public final TextView tvWelcome1;

  /**
   * Private. The only caller is bind, which supplies views already confirmed non-null.
   */
  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWelcomeIcon1, @NonNull TextView tvWelcome1) {
    this.rootView = rootView;
    this.ivWelcomeIcon1 = ivWelcomeIcon1;
    this.tvWelcome1 = tvWelcome1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; attachment happens through parent.addView only when
   * attachToParent is true, which makes a non-null parent a precondition in that case.
   */
  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The icon is checked first. If only tv_welcome_1 is absent, the break below leaves id as
      // R.id.tv_welcome_1 and the message names that ID.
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

      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new FragmentWelcomeBinding((ConstraintLayout) rootView, ivWelcomeIcon1, tvWelcome1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
