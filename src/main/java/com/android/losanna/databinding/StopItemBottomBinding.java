/*
 * Binds the stop_item_bottom layout to ten typed children under a ConstraintLayout root: a card,
 * five guidelines, an image, a radio button, a text view and a background view. The inflate
 * overloads create the tree and delegate to bind. bind checks every id in a fixed order and either
 * returns a binding holding final references or throws a NullPointerException naming the first
 * absent id.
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

public final class StopItemBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardviewBottom;

  /**
   * Each guideline is a ConstraintLayout Guideline and must exist in the layout even if callers
   * never touch it, because bind fails on any missing one.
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

  /**
   * The binding stores no state of its own, so reading or changing the selection means going
   * through this view.
   */
  @NonNull
  public final RadioButton radioButtonSelection;

  @NonNull
  public final TextView textViewStop;

  /**
   * Typed as plain View, so only View API is available without a cast.
   */
  @NonNull
  public final View viewBackground;

  private StopItemBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardviewBottom, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull ImageView imageViewStop,
      @NonNull RadioButton radioButtonSelection, @NonNull TextView textViewStop,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.cardviewBottom = cardviewBottom;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.imageViewStop = imageViewStop;
    this.radioButtonSelection = radioButtonSelection;
    this.textViewStop = textViewStop;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-generated
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; attachToParent true with a null parent throws
    // in addView.
    View root = inflater.inflate(R.layout.stop_item_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopItemBottomBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cardviewBottom;
      MaterialCardView cardviewBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardviewBottom == null) {
        break missingId;
      }

      // The five guideline checks run in numeric order, so if guideline2 and guideline4 are both
      // missing the message names guideline2.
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
      RadioButton radioButtonSelection = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSelection == null) {
        break missingId;
      }

      id = R.id.textViewStop;
      TextView textViewStop = ViewBindings.findChildViewById(rootView, id);
      if (textViewStop == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      // The last check; passing it means all ten children were found and only the root cast
      // remains.
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new StopItemBottomBinding((ConstraintLayout) rootView, cardviewBottom, guideline1,
          guideline2, guideline3, guideline4, guideline5, imageViewStop, radioButtonSelection,
          textViewStop, viewBackground);
    }
    // getResourceName converts the id left by the break into a package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
