/*
 * Holds typed references to the views of the layout_unable_add_favorite layout: a ConstraintLayout
 * root plus six children. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up the children by id and throws on the first one that is absent, so a binding only exists
 * when every view was found. All fields are final, so one binding always points at one view tree.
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

public final class LayoutUnableAddFavoriteBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetPush;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button buttonGoToEdit;

  @NonNull
  public final Button buttonSkipPush;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView textView3;

  private LayoutUnableAddFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomSheetPush, @NonNull ImageButton btnClose,
      @NonNull Button buttonGoToEdit, @NonNull Button buttonSkipPush,
      @NonNull ImageView imageView7, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.bottomSheetPush = bottomSheetPush;
    this.btnClose = btnClose;
    this.buttonGoToEdit = buttonGoToEdit;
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
  public static LayoutUnableAddFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container layout params and sits in no
    // hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnableAddFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, but parent still supplies layout params; attaching is
    // done by hand below, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_unable_add_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnableAddFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id at the first missing
    // view and skips the rest. Example: if btnClose is absent, id holds R.id.btnClose and the
    // buttons, image and text are never searched.
    missingId: {
      id = R.id.bottomSheetPush;
      FrameLayout bottomSheetPush = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPush == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.buttonGoToEdit;
      Button buttonGoToEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToEdit == null) {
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

      // Needs the layout root to be a ConstraintLayout, otherwise ClassCastException.
      return new LayoutUnableAddFavoriteBinding((ConstraintLayout) rootView, bottomSheetPush,
          btnClose, buttonGoToEdit, buttonSkipPush, imageView7, textView3);
    }
    // getResourceName yields the qualified form, such as package:id/btnClose, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
