/*
 * Wraps the views of the line_info_stop_bottom layout in one object whose fields give typed access
 * to a card, five guidelines, two image views, a text view and a background view. Callers either
 * inflate the layout through an inflate overload or pass an already inflated root to bind, and
 * both paths end in bind. Only bind calls the private constructor, and it does so only after every
 * child lookup has returned a view, so every public field of a returned instance is non-null. A
 * missing child stops binding with a NullPointerException that names the missing id.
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
 * Holds view references only and keeps no other state; the views stay part of the hierarchy under
 * the root.
 */
public final class LineInfoStopBottomBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout before storing it here, and getRoot
   * returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardviewBottom;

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
   * Reached only from bind once all ten lookups have succeeded, which is what backs the non-null
   * annotations on the fields.
   */
  private LineInfoStopBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardviewBottom, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull ImageView imageViewStop,
      @NonNull ImageView lineInfoTransportVector, @NonNull TextView textViewStop,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.cardviewBottom = cardviewBottom;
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
   * With no parent, nothing supplies layout parameters for the inflated root, and it is not
   * attached anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static LineInfoStopBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineInfoStopBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so inflate returns the layout's own root rather than
    // the parent, which is the view bind must cast and search, while a given parent still supplies
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.line_info_stop_bottom, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order. The first absent id ends the search, so when
   * several are missing only the earliest is reported. rootView must be a ConstraintLayout, or the
   * cast at construction throws ClassCastException.
   */
  @NonNull
  public static LineInfoStopBottomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each break leaves this block with id still holding the view that was not found, skips the
    // constructor call and falls through to the error below.
    missingId: {
      id = R.id.cardviewBottom;
      MaterialCardView cardviewBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardviewBottom == null) {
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

      return new LineInfoStopBottomBinding((ConstraintLayout) rootView, cardviewBottom, guideline1,
          guideline2, guideline3, guideline4, guideline5, imageViewStop, lineInfoTransportVector,
          textViewStop, viewBackground);
    }
    // Turns the numeric id into its resource name for the message; a missing viewBackground, for
    // example, is reported by a name of the form package:id/viewBackground.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
