/*
 * Binds the button_swipe layout, which has two text views, a plain View, a text view for the
 * sliding control and a timer text, all under a ConstraintLayout root. bind resolves the children
 * by id in order and fails fast on the first absent one. One field, swipeButtonContainer, is the
 * root itself rather than a looked-up child, so it and getRoot return the same object.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class ButtonSwipeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonSwipeableTv;

  @NonNull
  public final View buttonSwipeableView;

  @NonNull
  public final TextView slidingButtonIv;

  @NonNull
  public final ConstraintLayout swipeButtonContainer;

  @NonNull
  public final TextView tvTimer;

  private ButtonSwipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonSwipeableTv, @NonNull View buttonSwipeableView,
      @NonNull TextView slidingButtonIv, @NonNull ConstraintLayout swipeButtonContainer,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.buttonSwipeableTv = buttonSwipeableTv;
    this.buttonSwipeableView = buttonSwipeableView;
    this.slidingButtonIv = slidingButtonIv;
    this.swipeButtonContainer = swipeButtonContainer;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller is responsible for placing the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the explicit addView below does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.button_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonSwipeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.buttonSwipeableTv;
      TextView buttonSwipeableTv = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwipeableTv == null) {
        break missingId;
      }

      id = R.id.buttonSwipeableView;
      View buttonSwipeableView = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwipeableView == null) {
        break missingId;
      }

      id = R.id.slidingButtonIv;
      // The lookup is typed by the declared variable, so the view with id slidingButtonIv must be
      // a TextView or one of its subclasses. Otherwise the assignment throws ClassCastException.
      TextView slidingButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (slidingButtonIv == null) {
        break missingId;
      }

      // The container is the root view itself, so no lookup runs and id is left unchanged. The
      // cast happens before tv_timer is checked, which means a non-ConstraintLayout root fails
      // with ClassCastException even if tv_timer is also missing.
      ConstraintLayout swipeButtonContainer = (ConstraintLayout) rootView;

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      return new ButtonSwipeBinding((ConstraintLayout) rootView, buttonSwipeableTv,
          buttonSwipeableView, slidingButtonIv, swipeButtonContainer, tvTimer);
    }
    // Only reachable through a break. id names the first missing child, for example tv_timer when
    // the first three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
