/*
 * Binds the widget_error_item layout, a FrameLayout holding a title text and an image view.
 * inflate always passes the new root to bind. bind finds the two children and throws
 * NullPointerException naming the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class WidgetErrorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvLineTitle;

  /**
   * This is the root view itself, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout widgetCard;

  @NonNull
  public final ImageView widgetIvLineMessage;

  private WidgetErrorItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvLineTitle,
      @NonNull FrameLayout widgetCard, @NonNull ImageView widgetIvLineMessage) {
    this.rootView = rootView;
    this.tvLineTitle = tvLineTitle;
    this.widgetCard = widgetCard;
    this.widgetIvLineMessage = widgetIvLineMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetErrorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call and done with addView instead. A null parent is
    // allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.widget_error_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetErrorItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.tv_line_title;
      TextView tvLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTitle == null) {
        break missingId;
      }

      // The card needs no lookup or null check because the root is reused. A missing card can
      // therefore never be reported, but a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout widgetCard = (FrameLayout) rootView;

      id = R.id.widget_iv_line_message;
      ImageView widgetIvLineMessage = ViewBindings.findChildViewById(rootView, id);
      if (widgetIvLineMessage == null) {
        break missingId;
      }

      return new WidgetErrorItemBinding((FrameLayout) rootView, tvLineTitle, widgetCard,
          widgetIvLineMessage);
    }
    // If tv_line_title is present and widget_iv_line_message is not, id was reassigned before the
    // break, so the message names widget_iv_line_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
