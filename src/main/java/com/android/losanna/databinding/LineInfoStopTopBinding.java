/*
 * Wraps the views of the line_info_stop_top layout, giving typed access to a card, five
 * guidelines, two image views, a text view and a background view. Inflating through either inflate
 * overload, or binding a root inflated elsewhere, ends in bind. bind finds every child before
 * calling the private constructor, which is what makes each public field non-null. A lookup that
 * finds nothing ends binding with a NullPointerException naming the missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds view references only; no other state is kept between calls.
 */
public final class LineInfoStopTopBinding implements ViewBinding {
  /**
   * Stored after bind casts its argument to ConstraintLayout, and returned as-is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardviewTop;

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
  public final ImageView lineInfoTransportVector;

  @NonNull
  public final TextView textViewStop;

  @NonNull
  public final View viewBackground;

  /**
   * Only bind constructs an instance, and only once every one of the ten lookups has succeeded.
   */
  private LineInfoStopTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardviewTop, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull ImageView imageViewStop,
      @NonNull ImageView lineInfoTransportVector, @NonNull TextView textViewStop,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.cardviewTop = cardviewTop;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.imageViewStop = imageViewStop;
    this.lineInfoTransportVector = lineInfoTransportVector;
    this.textViewStop = textViewStop;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root gets no container layout parameters and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static LineInfoStopTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineInfoStopTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the returned view is the layout's root, not the parent;
    // bind must search and cast that root.
    View root = inflater.inflate(R.layout.line_info_stop_top, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because parent is dereferenced
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for each child in a fixed order and returns early with a full binding only when all
   * are present. The earliest missing child decides the reported id. A root that is not a
   * ConstraintLayout fails at the cast with ClassCastException.
   */
  @NonNull
  public static LineInfoStopTopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Breaking out keeps id at the lookup that failed and skips the return, so control reaches the
    // error code after the block.
    missingId: {
      id = R.id.cardviewTop;
      MaterialCardView cardviewTop = ViewBindings.findChildViewById(rootView, id);
      if (cardviewTop == null) {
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

      id = R.id.line_info_transport_vector;
      ImageView lineInfoTransportVector = ViewBindings.findChildViewById(rootView, id);
      if (lineInfoTransportVector == null) {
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

      return new LineInfoStopTopBinding((ConstraintLayout) rootView, cardviewTop, guideline1,
          guideline2, guideline3, guideline4, guideline5, imageViewStop, lineInfoTransportVector,
          textViewStop, viewBackground);
    }
    // Resolves the id to its resource name for the message; a missing textViewStop, for example,
    // is reported in a form such as package:id/textViewStop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
