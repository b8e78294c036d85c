/*
 * Binds the eight named child views of the message_item layout, rooted in a ConstraintLayout, into
 * final public fields. inflate builds the view tree from the layout and hands its root to bind.
 * bind checks each id in turn and either returns a fully populated instance or throws, naming the
 * first id it could not find. Callers reach the root through getRoot and the children through the
 * fields.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMessageFav;

  @NonNull
  public final ImageView ivMessageFoll;

  /**
   * Holds a RelativeLayout rather than an ImageView.
   */
  @NonNull
  public final RelativeLayout ivMessageIcon;

  @NonNull
  public final ImageView ivMessagePriority;

  @NonNull
  public final ImageView ivReadIndicator;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final TextView tvMessageLineTitle;

  @NonNull
  public final TextView tvMessageTime;

  /**
   * Private, so instances come only from bind, which supplies every argument after checking it is
   * non-null.
   */
  private MessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMessageFav,
      @NonNull ImageView ivMessageFoll, @NonNull RelativeLayout ivMessageIcon,
      @NonNull ImageView ivMessagePriority, @NonNull ImageView ivReadIndicator,
      @NonNull TextView tvMessageContent, @NonNull TextView tvMessageLineTitle,
      @NonNull TextView tvMessageTime) {
    this.rootView = rootView;
    this.ivMessageFav = ivMessageFav;
    this.ivMessageFoll = ivMessageFoll;
    this.ivMessageIcon = ivMessageIcon;
    this.ivMessagePriority = ivMessagePriority;
    this.ivReadIndicator = ivReadIndicator;
    this.tvMessageContent = tvMessageContent;
    this.tvMessageLineTitle = tvMessageLineTitle;
    this.tvMessageTime = tvMessageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so no parent supplies layout
   * parameters to the returned root.
   */
  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below keeps the parent's layout parameters on the root
    // while leaving the attach decision to attachToParent; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break out of the labeled block, it still holds
    // the id that came back null.
    int id;
    missingId: {
      // The lookups run in this fixed order and stop at the first miss, so only one missing id is
      // reported even if several are absent.
      id = R.id.iv_message_fav;
      ImageView ivMessageFav = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageFav == null) {
        break missingId;
      }

      id = R.id.iv_message_foll;
      ImageView ivMessageFoll = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageFoll == null) {
        break missingId;
      }

      id = R.id.iv_message_icon;
      RelativeLayout ivMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageIcon == null) {
        break missingId;
      }

      id = R.id.iv_message_priority;
      ImageView ivMessagePriority = ViewBindings.findChildViewById(rootView, id);
      if (ivMessagePriority == null) {
        break missingId;
      }

      id = R.id.iv_read_indicator;
      ImageView ivReadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivReadIndicator == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_message_line_title;
      TextView tvMessageLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageLineTitle == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new MessageItemBinding((ConstraintLayout) rootView, ivMessageFav, ivMessageFoll,
          ivMessageIcon, ivMessagePriority, ivReadIndicator, tvMessageContent, tvMessageLineTitle,
          tvMessageTime);
    }
    // getResourceName turns the numeric id into its readable resource name for the message, for
    // example naming tv_message_time when it is the only one of the eight not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
