/*
 * Wraps the views of the bottom_sheet_cgu layout: an image button, a checkbox and two text views
 * under a ConstraintLayout root. Callers get an instance from one of the inflate methods or from
 * bind on a view that is already inflated. Both inflate paths end in bind, which resolves every
 * child by ID and fails at once if any is absent, so each public field is non-null once an
 * instance exists.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class BottomSheetCguBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAnnuler;

  @NonNull
  public final CheckBox cguCheckbox;

  @NonNull
  public final TextView cguCheckboxText;

  @NonNull
  public final TextView cguText;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded.
   */
  private BottomSheetCguBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAnnuler, @NonNull CheckBox cguCheckbox,
      @NonNull TextView cguCheckboxText, @NonNull TextView cguText) {
    this.rootView = rootView;
    this.btnAnnuler = btnAnnuler;
    this.cguCheckbox = cguCheckbox;
    this.cguCheckboxText = cguCheckboxText;
    this.cguText = cguText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCguBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCguBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent, while the attach itself is left to the explicit addView below;
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_cgu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCguBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_annuler;
      ImageButton btnAnnuler = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnuler == null) {
        break missingId;
      }

      id = R.id.cgu_checkbox;
      CheckBox cguCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cguCheckbox == null) {
        break missingId;
      }

      id = R.id.cgu_checkbox_text;
      TextView cguCheckboxText = ViewBindings.findChildViewById(rootView, id);
      if (cguCheckboxText == null) {
        break missingId;
      }

      id = R.id.cgu_text;
      TextView cguText = ViewBindings.findChildViewById(rootView, id);
      if (cguText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new BottomSheetCguBinding((ConstraintLayout) rootView, btnAnnuler, cguCheckbox,
          cguCheckboxText, cguText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
