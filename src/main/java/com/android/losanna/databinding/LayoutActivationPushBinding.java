/*
 * Gives typed access to the views of layout_activation_push. Both inflate overloads build the tree
 * and pass its root to bind. bind looks up six required children by id and hands them, with the
 * root, to the private constructor. Code that already holds an inflated root can call bind
 * directly.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LayoutActivationPushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetPush;

  @NonNull
  public final ImageButton btnCloseFavorite;

  @NonNull
  public final Button buttonActivePush;

  @NonNull
  public final Button buttonSkipPush;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView textView3;

  private LayoutActivationPushBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomSheetPush, @NonNull ImageButton btnCloseFavorite,
      @NonNull Button buttonActivePush, @NonNull Button buttonSkipPush,
      @NonNull ImageView imageView7, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.bottomSheetPush = bottomSheetPush;
    this.btnCloseFavorite = btnCloseFavorite;
    this.buttonActivePush = buttonActivePush;
    this.buttonSkipPush = buttonSkipPush;
    this.imageView7 = imageView7;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivationPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivationPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the inflater returns the new root rather
    // than the parent, while a given parent still supplies layout params. Attaching is done by
    // hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_activation_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivationPushBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming the view that was
      // missing. If bottomSheetPush is found but btn_close_favorite is not, id is
      // R.id.btn_close_favorite and the four later lookups never run.
      id = R.id.bottomSheetPush;
      FrameLayout bottomSheetPush = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPush == null) {
        break missingId;
      }

      id = R.id.btn_close_favorite;
      ImageButton btnCloseFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseFavorite == null) {
        break missingId;
      }

      id = R.id.buttonActivePush;
      Button buttonActivePush = ViewBindings.findChildViewById(rootView, id);
      if (buttonActivePush == null) {
        break missingId;
      }

      id = R.id.buttonSkipPush;
      Button buttonSkipPush = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkipPush == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; binding any other root throws
      // ClassCastException.
      return new LayoutActivationPushBinding((ConstraintLayout) rootView, bottomSheetPush,
          btnCloseFavorite, buttonActivePush, buttonSkipPush, imageView7, textView3);
    }
    // Turns the numeric id into a package:id/entry name, so the message reads like Missing
    // required view with ID: <package>:id/btn_close_favorite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
