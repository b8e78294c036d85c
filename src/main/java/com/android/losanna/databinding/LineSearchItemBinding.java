/*
 * Wraps the views of the line_search_item layout, exposing a nested ConstraintLayout, two image
 * views and two text views as typed fields over a ConstraintLayout root. Either inflate overload
 * inflates the layout and passes its root to bind, which callers can also use on a root inflated
 * elsewhere. bind finds every child before it calls the private constructor, so fields are never
 * null, and a missing child ends binding with a NullPointerException naming its id.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LineSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by a child lookup, so it is a separate layout nested under the root even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clLine;

  @NonNull
  public final ImageView ivBusLogo;

  @NonNull
  public final ImageView ivRecent;

  @NonNull
  public final TextView tvBusNumber;

  @NonNull
  public final TextView tvSearchLineStopResult;

  /**
   * Called only from bind once all five children have been found.
   */
  private LineSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLine, @NonNull ImageView ivBusLogo, @NonNull ImageView ivRecent,
      @NonNull TextView tvBusNumber, @NonNull TextView tvSearchLineStopResult) {
    this.rootView = rootView;
    this.clLine = clLine;
    this.ivBusLogo = ivBusLogo;
    this.ivRecent = ivRecent;
    this.tvBusNumber = tvBusNumber;
    this.tvSearchLineStopResult = tvSearchLineStopResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the item root for bind to search and cast; the
    // parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.line_search_item, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through the views below rootView, so if rootView has no children at all, the first
   * lookup, cl_line, fails and is reported. Only the first missing id is named. The root must be a
   * ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static LineSearchItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.cl_line;
      ConstraintLayout clLine = ViewBindings.findChildViewById(rootView, id);
      if (clLine == null) {
        break missingId;
      }

      id = R.id.iv_bus_logo;
      ImageView ivBusLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBusLogo == null) {
        break missingId;
      }

      id = R.id.iv_recent;
      ImageView ivRecent = ViewBindings.findChildViewById(rootView, id);
      if (ivRecent == null) {
        break missingId;
      }

      id = R.id.tv_bus_number;
      TextView tvBusNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBusNumber == null) {
        break missingId;
      }

      id = R.id.tv_search_line_stop_result;
      TextView tvSearchLineStopResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLineStopResult == null) {
        break missingId;
      }

      return new LineSearchItemBinding((ConstraintLayout) rootView, clLine, ivBusLogo, ivRecent,
          tvBusNumber, tvSearchLineStopResult);
    }
    // A missing iv_recent, for example, is named by its resource name, of the form
    // package:id/iv_recent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
