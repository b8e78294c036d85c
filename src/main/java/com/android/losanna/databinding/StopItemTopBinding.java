/*
 * Holds typed references to the radioButtonSelection radio button and textViewStop text view of
 * R.layout.stop_item_top, under a ConstraintLayout root. It mirrors StopItemCenterBinding field
 * for field but inflates a different layout; bind finds both views or throws NullPointerException
 * with the missing id's name.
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

public final class StopItemTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButtonSelection;

  @NonNull
  public final TextView textViewStop;

  /**
   * Only bind calls this, passing views it has already checked against null.
   */
  private StopItemTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioButtonSelection, @NonNull TextView textViewStop) {
    this.rootView = rootView;
    this.radioButtonSelection = radioButtonSelection;
    this.textViewStop = textViewStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; the addView below attaches it, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.stop_item_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopItemTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If a lookup returns null, control leaves the block with id holding that view's id, and
    // execution continues at the exception below.
    missingId: {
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new StopItemTopBinding((ConstraintLayout) rootView, radioButtonSelection,
          textViewStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
