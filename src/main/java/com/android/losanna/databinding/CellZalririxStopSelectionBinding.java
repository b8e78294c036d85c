/*
 * Wraps the cell_zalririx_stop_selection layout, a ConstraintLayout holding a RadioButton and a
 * TextView, so callers reach radioButtonSelection and textView8 as final fields. The inflate
 * overloads produce the view tree, and bind is the single route to an instance, searching the tree
 * for both children.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * Binding for cell_zalririx_stop_selection. An instance is built only when both
 * radioButtonSelection and textView8 were found.
 */
public final class CellZalririxStopSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButtonSelection;

  @NonNull
  public final TextView textView8;

  private CellZalririxStopSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioButtonSelection, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.radioButtonSelection = radioButtonSelection;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellZalririxStopSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellZalririxStopSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout params when parent is
    // non-null. Attaching is a separate addView step, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.cell_zalririx_stop_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellZalririxStopSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // radioButtonSelection is checked first, so when both children are absent the error names
    // radioButtonSelection and textView8 is never looked up.
    missingId: {
      id = R.id.radioButtonSelection;
      RadioButton radioButtonSelection = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSelection == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new CellZalririxStopSelectionBinding((ConstraintLayout) rootView, radioButtonSelection,
          textView8);
    }
    // Runs only after a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
