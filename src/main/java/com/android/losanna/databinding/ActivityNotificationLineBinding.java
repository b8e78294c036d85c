/*
 * Holds typed references to nine views of R.layout.activity_notification_line: a back button, a
 * frame container, three image views and four text views for a notification's title, content, time
 * and bus number. bind resolves them in a fixed order under the layout's ConstraintLayout root and
 * throws NullPointerException naming the first id it cannot find, so an instance never holds a
 * null view. The inflate overloads only add inflation, and optional attachment, in front of bind.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityNotificationLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBackMessage;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivMsgArrow;

  @NonNull
  public final ImageView ivNotificationPriority;

  @NonNull
  public final ImageView ivTransportation;

  @NonNull
  public final TextView tvBusNumber;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvNotificationContent;

  @NonNull
  public final TextView tvNotificationTitle;

  /**
   * Private, so instances come only from bind, after all nine lookups have returned non-null
   * views.
   */
  private ActivityNotificationLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBackMessage, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView ivMsgArrow, @NonNull ImageView ivNotificationPriority,
      @NonNull ImageView ivTransportation, @NonNull TextView tvBusNumber,
      @NonNull TextView tvMessageTime, @NonNull TextView tvNotificationContent,
      @NonNull TextView tvNotificationTitle) {
    this.rootView = rootView;
    this.btnBackMessage = btnBackMessage;
    this.fragmentContainer = fragmentContainer;
    this.ivMsgArrow = ivMsgArrow;
    this.ivNotificationPriority = ivNotificationPriority;
    this.ivTransportation = ivTransportation;
    this.tvBusNumber = tvBusNumber;
    this.tvMessageTime = tvMessageTime;
    this.tvNotificationContent = tvNotificationContent;
    this.tvNotificationTitle = tvNotificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params, and the
    // root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent build the root's layout params; attaching is done
    // separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationLineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order and the first null breaks out of the block with id still set
    // to that view's id; for example, if only tv_bus_number were absent, the five views before it
    // are found and the exception names tv_bus_number.
    missingId: {
      id = R.id.btn_back_message;
      ImageButton btnBackMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnBackMessage == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike the ids around it, and must match the layout's
      // spelling exactly.
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_msg_arrow;
      ImageView ivMsgArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgArrow == null) {
        break missingId;
      }

      id = R.id.iv_notification_priority;
      ImageView ivNotificationPriority = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationPriority == null) {
        break missingId;
      }

      id = R.id.iv_transportation;
      ImageView ivTransportation = ViewBindings.findChildViewById(rootView, id);
      if (ivTransportation == null) {
        break missingId;
      }

      id = R.id.tv_bus_number;
      TextView tvBusNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBusNumber == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_notification_content;
      TextView tvNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationContent == null) {
        break missingId;
      }

      id = R.id.tv_notification_title;
      TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; the nine views are found
      // beneath it, never the root itself.
      return new ActivityNotificationLineBinding((ConstraintLayout) rootView, btnBackMessage,
          fragmentContainer, ivMsgArrow, ivNotificationPriority, ivTransportation, tvBusNumber,
          tvMessageTime, tvNotificationContent, tvNotificationTitle);
    }
    // getResourceName turns the int id into its full resource name for the message; it throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
