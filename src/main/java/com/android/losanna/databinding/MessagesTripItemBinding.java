/*
 * Wraps the messages_trip_item layout: a ConstraintLayout root with seven required children,
 * namely two ImageViews, one LinearLayout and four TextViews. Control runs one way, from inflate
 * to bind to the private constructor. bind throws NullPointerException if any child id is absent
 * rather than returning a partly filled object. Some ids, such as iv_message_priority and
 * tv_message_content, also appear in MessageItemBinding's lookups; each binding searches only its
 * own root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class MessagesTripItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMessagePriority;

  @NonNull
  public final ImageView ivTransportation;

  @NonNull
  public final LinearLayout llMessageIcons;

  @NonNull
  public final TextView tvBusNumber;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvMessageTitle;

  private MessagesTripItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMessagePriority, @NonNull ImageView ivTransportation,
      @NonNull LinearLayout llMessageIcons, @NonNull TextView tvBusNumber,
      @NonNull TextView tvMessageContent, @NonNull TextView tvMessageTime,
      @NonNull TextView tvMessageTitle) {
    this.rootView = rootView;
    this.ivMessagePriority = ivMessagePriority;
    this.ivTransportation = ivTransportation;
    this.llMessageIcons = llMessageIcons;
    this.tvBusNumber = tvBusNumber;
    this.tvMessageContent = tvMessageContent;
    this.tvMessageTime = tvMessageTime;
    this.tvMessageTitle = tvMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): nothing is attached and no parent supplies layout
   * parameters.
   */
  @NonNull
  public static MessagesTripItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesTripItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added afterwards,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.messages_trip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesTripItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the code after the labeled block can report which one
    // failed.
    int id;
    missingId: {
      // Checked first, so if this view and later ones are all missing, the error names
      // iv_message_priority.
      id = R.id.iv_message_priority;
      ImageView ivMessagePriority = ViewBindings.findChildViewById(rootView, id);
      if (ivMessagePriority == null) {
        break missingId;
      }

      id = R.id.iv_transportation;
      ImageView ivTransportation = ViewBindings.findChildViewById(rootView, id);
      if (ivTransportation == null) {
        break missingId;
      }

      id = R.id.ll_message_icons;
      LinearLayout llMessageIcons = ViewBindings.findChildViewById(rootView, id);
      if (llMessageIcons == null) {
        break missingId;
      }

      id = R.id.tv_bus_number;
      TextView tvBusNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBusNumber == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      // All seven lookups have succeeded here; only the root cast can still fail, with
      // ClassCastException for a root that is not a ConstraintLayout.
      return new MessagesTripItemBinding((ConstraintLayout) rootView, ivMessagePriority,
          ivTransportation, llMessageIcons, tvBusNumber, tvMessageContent, tvMessageTime,
          tvMessageTitle);
    }
    // Reached only through a break; getResourceName resolves the numeric id to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
