/*
 * Holds typed references to the views of the feedback bottom-sheet layout, so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.layout_feedback_bottom_sheet and hands its root to bind. bind finds five descendants by
 * ID and constructs the instance, and it can also wrap a tree that was inflated elsewhere. An
 * instance is only created once every required view has been found, so each public field stays
 * non-null for the life of the object.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LayoutFeedbackBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetPush;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView ivFeedbackIcon;

  @NonNull
  public final TextView tvFeedbackMessage;

  @NonNull
  public final TextView tvFeedbackTitle;

  private LayoutFeedbackBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomSheetPush, @NonNull TextView btnCancel,
      @NonNull ImageView ivFeedbackIcon, @NonNull TextView tvFeedbackMessage,
      @NonNull TextView tvFeedbackTitle) {
    this.rootView = rootView;
    this.bottomSheetPush = bottomSheetPush;
    this.btnCancel = btnCancel;
    this.ivFeedbackIcon = ivFeedbackIcon;
    this.tvFeedbackMessage = tvFeedbackMessage;
    this.tvFeedbackTitle = tvFeedbackTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so inflate returns the layout's own root rather than
    // the parent; a given parent still supplies layout params. Attachment is done by hand below,
    // and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_feedback_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and the first null breaks out past the constructor
    // call with id still naming the missing view.
    missingId: {
      id = R.id.bottomSheetPush;
      FrameLayout bottomSheetPush = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPush == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_feedback_icon;
      ImageView ivFeedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackIcon == null) {
        break missingId;
      }

      id = R.id.tv_feedback_message;
      TextView tvFeedbackMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackMessage == null) {
        break missingId;
      }

      id = R.id.tv_feedback_title;
      TextView tvFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      return new LayoutFeedbackBottomSheetBinding((ConstraintLayout) rootView, bottomSheetPush,
          btnCancel, ivFeedbackIcon, tvFeedbackMessage, tvFeedbackTitle);
    }
    // For example, if btn_cancel is absent, id holds R.id.btn_cancel and the message ends with its
    // full resource name, of the form package:id/btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
