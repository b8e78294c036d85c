/*
 * Holds typed references to the views of the fragment_notifications layout, so calling code
 * reaches them without doing its own lookups. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up the nine required child views in a fixed order and builds an
 * instance only when all of them are found. Otherwise it throws, naming the first ID it could not
 * find. Because the constructor is private and only bind calls it, every instance holds a non-null
 * reference for each field.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the ConstraintLayout that
   * bind casts the layout's root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddNotification;

  @NonNull
  public final ImageButton btnBackNotifications;

  @NonNull
  public final ImageView ivNotificationsState;

  @NonNull
  public final LinearLayout llEmptyNotifications;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final RecyclerView rvNotificationsLines;

  @NonNull
  public final TextView tvNotificationDescr;

  @NonNull
  public final TextView tvNotificationsTitle;

  @NonNull
  public final TextView tvWarning;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddNotification, @NonNull ImageButton btnBackNotifications,
      @NonNull ImageView ivNotificationsState, @NonNull LinearLayout llEmptyNotifications,
      @NonNull LinearLayout llWarning, @NonNull RecyclerView rvNotificationsLines,
      @NonNull TextView tvNotificationDescr, @NonNull TextView tvNotificationsTitle,
      @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.btnAddNotification = btnAddNotification;
    this.btnBackNotifications = btnBackNotifications;
    this.ivNotificationsState = ivNotificationsState;
    this.llEmptyNotifications = llEmptyNotifications;
    this.llWarning = llWarning;
    this.rvNotificationsLines = rvNotificationsLines;
    this.tvNotificationDescr = tvNotificationDescr;
    this.tvNotificationsTitle = tvNotificationsTitle;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a container and
    // is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent still supply layout params, and the
    // call returns the layout's own root rather than the parent. Attachment then happens only
    // through addView below, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out of it and skips the constructor call. Control
    // then reaches the throw with id still holding the ID of the lookup that failed.
    missingId: {
      id = R.id.btn_add_notification;
      Button btnAddNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNotification == null) {
        break missingId;
      }

      id = R.id.btn_back_notifications;
      ImageButton btnBackNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnBackNotifications == null) {
        break missingId;
      }

      id = R.id.iv_notifications_state;
      ImageView ivNotificationsState = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationsState == null) {
        break missingId;
      }

      id = R.id.ll_empty_notifications;
      LinearLayout llEmptyNotifications = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyNotifications == null) {
        break missingId;
      }

      id = R.id.ll_warning;
      LinearLayout llWarning = ViewBindings.findChildViewById(rootView, id);
      if (llWarning == null) {
        break missingId;
      }

      id = R.id.rv_notifications_lines;
      RecyclerView rvNotificationsLines = ViewBindings.findChildViewById(rootView, id);
      if (rvNotificationsLines == null) {
        break missingId;
      }

      id = R.id.tv_notification_descr;
      TextView tvNotificationDescr = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationDescr == null) {
        break missingId;
      }

      id = R.id.tv_notifications_title;
      TextView tvNotificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsTitle == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast assumes the layout's root is a
      // ConstraintLayout; any other root type makes it throw ClassCastException.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, btnAddNotification,
          btnBackNotifications, ivNotificationsState, llEmptyNotifications, llWarning,
          rvNotificationsLines, tvNotificationDescr, tvNotificationsTitle, tvWarning);
    }
    // Example: if ll_warning is absent, the first four lookups pass and the fifth breaks out. The
    // message then ends with that view's full name in package:type/entry form, finishing in
    // id/ll_warning. When several views are missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
