/*
 * Binds the views of the logout layout to typed final fields, so callers reach them without their
 * own findViewById calls. inflate builds the view tree and hands its root to bind, and bind can
 * also be called directly on a tree inflated elsewhere. bind resolves four required child views in
 * a fixed order and throws a NullPointerException naming the first id it cannot find, so an
 * instance exists only once every field has a view.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentLogoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final TextView tvLoginSubtitle;

  @NonNull
  public final TextView tvLoginTitle;

  private FragmentLogoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnLogout, @NonNull TextView tvLoginSubtitle,
      @NonNull TextView tvLoginTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLogout = btnLogout;
    this.tvLoginSubtitle = tvLoginSubtitle;
    this.tvLoginTitle = tvLoginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be computed; attachment is left
    // false here and done by addView below, so attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.tv_login_subtitle;
      TextView tvLoginSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated root is a ConstraintLayout.
      return new FragmentLogoutBinding((ConstraintLayout) rootView, btnBack, btnLogout,
          tvLoginSubtitle, tvLoginTitle);
    }
    // Reached only through a break, with id still holding the first failed lookup's id: if
    // btn_logout and tv_login_title are both absent, only btn_logout is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
