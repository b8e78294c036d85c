/*
 * Wraps the line screen's layout, whose root is a ConstraintLayout. The inflate methods build the
 * view tree from R.layout.zalririx_line_fragment and pass its root to bind. bind finds the back
 * button, the RecyclerView and the date TextView by id and keeps them, with the root, in final
 * fields. Callers then reach these views through the fields and getRoot instead of searching by
 * id, and a layout lacking any of the three ids fails inside bind rather than at first use.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class ZalririxLineFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final RecyclerView rvZalririxLine;

  @NonNull
  public final TextView tvZalririxLineDate;

  private ZalririxLineFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull RecyclerView rvZalririxLine,
      @NonNull TextView tvZalririxLineDate) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.rvZalririxLine = rvZalririxLine;
    this.tvZalririxLineDate = tvZalririxLineDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalririxLineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params and the root stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalririxLineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root rather than parent, which bind
    // needs for its ConstraintLayout cast, while parent still supplies layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.zalririx_line_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalririxLineFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found; with several missing, the order buttonBack, rv_zalririx_line, tv_zalririx_line_date
    // decides which one the message names.
    missingId: {
      id = R.id.buttonBack;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.rv_zalririx_line;
      RecyclerView rvZalririxLine = ViewBindings.findChildViewById(rootView, id);
      if (rvZalririxLine == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_line_date;
      TextView tvZalririxLineDate = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxLineDate == null) {
        break missingId;
      }

      // rootView has to be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ZalririxLineFragmentBinding((ConstraintLayout) rootView, buttonBack,
          rvZalririxLine, tvZalririxLineDate);
    }
    // getResourceName turns the int id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
