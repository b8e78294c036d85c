/*
 * Holds typed references to four views of R.layout.zalririx_line_center_item: dot_line and line,
 * kept as plain Views, and the textViewStop and textViewTime text views. bind finds them under a
 * ConstraintLayout root in that order and throws NullPointerException naming the first missing id.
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

public final class ZalririxLineCenterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so any view class can be used for dot_line in the layout without changing this
   * field.
   */
  @NonNull
  public final View dotLine;

  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewStop;

  @NonNull
  public final TextView textViewTime;

  private ZalririxLineCenterItemBinding(@NonNull ConstraintLayout rootView, @NonNull View dotLine,
      @NonNull View line, @NonNull TextView textViewStop, @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.dotLine = dotLine;
    this.line = line;
    this.textViewStop = textViewStop;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalririxLineCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalririxLineCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation; with attachToParent true the root is
    // added below, so parent must not be null.
    View root = inflater.inflate(R.layout.zalririx_line_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalririxLineCenterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: with dot_line present and line absent, the block breaks at the second check, id
    // holds R.id.line, and the two text views are never searched.
    missingId: {
      id = R.id.dot_line;
      View dotLine = ViewBindings.findChildViewById(rootView, id);
      if (dotLine == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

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

      // The root must be a ConstraintLayout; other root types throw ClassCastException.
      return new ZalririxLineCenterItemBinding((ConstraintLayout) rootView, dotLine, line,
          textViewStop, textViewTime);
    }
    // getResourceName throws Resources.NotFoundException rather than returning a name if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
