/*
 * Binds R.layout.zalririx_line_bottom_item to typed references for twelve views under its root,
 * among them five Guidelines and two untyped Views. inflate creates the tree and delegates to
 * bind. bind resolves the ids in field order and constructs the object once all are found, or
 * throws NullPointerException naming the first absent id. Every id, each Guideline's included, is
 * therefore required by the layout: removing any one of them makes bind fail.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed references to the id'd views of R.layout.zalririx_line_bottom_item. bind is the only caller
 * of the private constructor and checks all twelve lookups first, so every public field is
 * non-null.
 */
public final class ZalririxLineBottomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardviewBottom;

  /**
   * Typed as plain View, so bind accepts any view class under R.id.dot_line; viewBackground is
   * handled the same way.
   */
  @NonNull
  public final View dotLine;

  /**
   * Guideline is a View subclass from ConstraintLayout, so it is found and null-checked like any
   * other view; guideline2 to guideline5 follow the same rule.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView imageViewStop;

  @NonNull
  public final RadioButton radioButtonSelection;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewStop;

  @NonNull
  public final View viewBackground;

  /**
   * Thirteen parameters, passed by position from bind. Five are Guidelines and two are Views, so a
   * misordered argument among same-typed ones still compiles.
   */
  private ZalririxLineBottomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardviewBottom, @NonNull View dotLine,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull ImageView imageViewStop,
      @NonNull RadioButton radioButtonSelection, @NonNull TextView textViewDate,
      @NonNull TextView textViewStop, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.cardviewBottom = cardviewBottom;
    this.dotLine = dotLine;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.imageViewStop = imageViewStop;
    this.radioButtonSelection = radioButtonSelection;
    this.textViewDate = textViewDate;
    this.textViewStop = textViewStop;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalririxLineBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: layout_ attributes on the root are not applied and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalririxLineBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps root as the inflated item view, which bind needs; with true the inflater
    // would return parent.
    View root = inflater.inflate(R.layout.zalririx_line_bottom_item, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalririxLineBottomItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // Checks run from cardviewBottom to viewBackground. If guideline3 and textViewStop are both
    // absent, the message names guideline3 because it is checked first.
    missingId: {
      id = R.id.cardviewBottom;
      // The MaterialCardView type comes from the assignment; a different view class under this id
      // gives ClassCastException rather than the missing-view message.
      MaterialCardView cardviewBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardviewBottom == null) {
        break missingId;
      }

      id = R.id.dot_line;
      View dotLine = ViewBindings.findChildViewById(rootView, id);
      if (dotLine == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.imageViewStop;
      ImageView imageViewStop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStop == null) {
        break missingId;
      }

      id = R.id.radioButtonSelection;
      // Needs a RadioButton or a subclass under this id.
      RadioButton radioButtonSelection = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSelection == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewStop;
      TextView textViewStop = ViewBindings.findChildViewById(rootView, id);
      if (textViewStop == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // Reached once all twelve checks pass; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ZalririxLineBottomItemBinding((ConstraintLayout) rootView, cardviewBottom, dotLine,
          guideline1, guideline2, guideline3, guideline4, guideline5, imageViewStop,
          radioButtonSelection, textViewDate, textViewStop, viewBackground);
    }
    // Only a break reaches here. getResourceName maps the id int to a package:type/entry string,
    // so a missing viewBackground yields a message ending in id/viewBackground.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
