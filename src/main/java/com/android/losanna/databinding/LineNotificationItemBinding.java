/*
 * Wraps the views of the line_notification_item layout, a RelativeLayout root with two image views
 * and two text views, as typed fields. The inflate overloads inflate that layout and pass its root
 * to bind, which finds all four children before it calls the private constructor. A missing child
 * makes bind throw a NullPointerException naming its id, so a returned binding never has a null
 * field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LineNotificationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBusLogo;

  @NonNull
  public final ImageView ivSwipe;

  @NonNull
  public final TextView tvBusNumber;

  @NonNull
  public final TextView tvLineName;

  /**
   * Reached only from bind after all four lookups have returned views.
   */
  private LineNotificationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBusLogo, @NonNull ImageView ivSwipe, @NonNull TextView tvBusNumber,
      @NonNull TextView tvLineName) {
    this.rootView = rootView;
    this.ivBusLogo = ivBusLogo;
    this.ivSwipe = ivSwipe;
    this.tvBusNumber = tvBusNumber;
    this.tvLineName = tvLineName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the item's own root rather than parent; bind needs
    // that root, and a given parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.line_notification_item, parent, false);
    // parent must be non-null here, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the cast in the return throws ClassCastException. The
   * lookups run in a fixed order and the first absent child decides the reported id.
   */
  @NonNull
  public static LineNotificationItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_bus_logo;
      ImageView ivBusLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBusLogo == null) {
        break missingId;
      }

      id = R.id.iv_swipe;
      ImageView ivSwipe = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipe == null) {
        break missingId;
      }

      id = R.id.tv_bus_number;
      TextView tvBusNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBusNumber == null) {
        break missingId;
      }

      id = R.id.tv_line_name;
      TextView tvLineName = ViewBindings.findChildViewById(rootView, id);
      if (tvLineName == null) {
        break missingId;
      }

      return new LineNotificationItemBinding((RelativeLayout) rootView, ivBusLogo, ivSwipe,
          tvBusNumber, tvLineName);
    }
    // A missing tv_line_name, for example, is reported by its resource name, of the form
    // package:id/tv_line_name, not by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
