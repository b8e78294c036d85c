/*
 * Wraps the views of the line_info_stop_center layout, exposing a card, five guidelines, two image
 * views, a text view and a background view as typed fields. Both inflate overloads inflate that
 * layout and hand its root to bind, which can also be called directly on a root inflated
 * elsewhere. bind is the only caller of the private constructor and reaches it only after finding
 * every child, so a returned binding never carries a null field. When a child is absent, bind
 * throws a NullPointerException naming that child's id instead of returning.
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
 * Keeps only the view references collected by bind; it has no other state of its own.
 */
public final class LineInfoStopCenterBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to ConstraintLayout; getRoot returns this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardviewCenter;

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
   * Called only at the end of bind, after all ten lookups have returned views.
   */
  private LineInfoStopCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardviewCenter, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull ImageView imageViewStop,
      @NonNull ImageView lineInfoTransportVector, @NonNull TextView textViewStop,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.cardviewCenter = cardviewCenter;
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
   * No parent is given, so the root's layout parameters from a container are not applied and the
   * view is not attached; the caller places it later.
   */
  @NonNull
  public static LineInfoStopCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineInfoStopCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root instead of the parent;
    // bind needs that root to cast and to search its children.
    View root = inflater.inflate(R.layout.line_info_stop_center, parent, false);
    // attachToParent true with a null parent fails here, since addView is called on parent without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in a fixed order, stopping at the first one missing, so when several are
   * absent only the earliest appears in the error. The root must be a ConstraintLayout, or the
   * final cast throws ClassCastException.
   */
  @NonNull
  public static LineInfoStopCenterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break keeps id at the failed lookup's value and jumps past the return to the error
    // handling below the block.
    missingId: {
      id = R.id.cardviewCenter;
      MaterialCardView cardviewCenter = ViewBindings.findChildViewById(rootView, id);
      if (cardviewCenter == null) {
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

      return new LineInfoStopCenterBinding((ConstraintLayout) rootView, cardviewCenter, guideline1,
          guideline2, guideline3, guideline4, guideline5, imageViewStop, lineInfoTransportVector,
          textViewStop, viewBackground);
    }
    // Looks the failing id up as a resource name, so an absent cardviewCenter, for example, is
    // named in a form such as package:id/cardviewCenter rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
