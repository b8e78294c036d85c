/*
 * Wraps the start-item row layout: inflate builds R.layout.zalririx_line_start_item and hands the
 * root to bind, which looks up the stop and time TextViews and keeps them, with the root, in final
 * fields. An adapter can fill a row through these fields without any id lookups, and a layout
 * missing either id makes bind throw right away.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class ZalririxLineStartItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewStop;

  @NonNull
  public final TextView textViewTime;

  private ZalririxLineStartItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewStop, @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.textViewStop = textViewStop;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalririxLineStartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when no container exists yet, so the row gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalririxLineStartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row root itself for bind to cast, and parent only lends
    // layout params; attaching afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.zalririx_line_start_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalririxLineStartItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so leaving the block early leaves it holding the missing
    // view's id; textViewStop is checked before textViewTime.
    missingId: {
      id = R.id.textViewStop;
      TextView textViewStop = ViewBindings.findChildViewById(rootView, id);
      if (textViewStop == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      // The row root must be a ConstraintLayout or this cast fails with ClassCastException.
      return new ZalririxLineStartItemBinding((ConstraintLayout) rootView, textViewStop,
          textViewTime);
    }
    // The int id is mapped to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
