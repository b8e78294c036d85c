/*
 * Wraps the bottom_sheet_insert_ckm layout: three image buttons (btnNeverCkm, btnNoCkm,
 * btnOuiCkm), an image view and a text view in a ConstraintLayout. The static inflate overloads
 * create the tree and delegate to bind, which finds each child by ID and builds the instance.
 * There is no other way to construct it, and the fields never change after that.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class BottomSheetInsertCkmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnNeverCkm;

  @NonNull
  public final ImageButton btnNoCkm;

  @NonNull
  public final ImageButton btnOuiCkm;

  @NonNull
  public final ImageView icCkm;

  @NonNull
  public final TextView tvCkm;

  private BottomSheetInsertCkmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnNeverCkm, @NonNull ImageButton btnNoCkm,
      @NonNull ImageButton btnOuiCkm, @NonNull ImageView icCkm, @NonNull TextView tvCkm) {
    this.rootView = rootView;
    this.btnNeverCkm = btnNeverCkm;
    this.btnNoCkm = btnNoCkm;
    this.btnOuiCkm = btnOuiCkm;
    this.icCkm = icCkm;
    this.tvCkm = tvCkm;
  }

  /**
   * Returns the same root instance bind received, not a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInsertCkmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInsertCkmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used here only for layout params; the view is not in parent until
    // addView runs.
    View root = inflater.inflate(R.layout.bottom_sheet_insert_ckm, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true; otherwise this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInsertCkmBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The five lookups run in declaration order, and the constructor call at the end is the only
    // exit from this block without a break.
    missingId: {
      id = R.id.btn_never_ckm;
      ImageButton btnNeverCkm = ViewBindings.findChildViewById(rootView, id);
      if (btnNeverCkm == null) {
        break missingId;
      }

      id = R.id.btn_no_ckm;
      ImageButton btnNoCkm = ViewBindings.findChildViewById(rootView, id);
      if (btnNoCkm == null) {
        break missingId;
      }

      id = R.id.btn_oui_ckm;
      ImageButton btnOuiCkm = ViewBindings.findChildViewById(rootView, id);
      if (btnOuiCkm == null) {
        break missingId;
      }

      id = R.id.ic_ckm;
      ImageView icCkm = ViewBindings.findChildViewById(rootView, id);
      if (icCkm == null) {
        break missingId;
      }

      id = R.id.tv_ckm;
      TextView tvCkm = ViewBindings.findChildViewById(rootView, id);
      if (tvCkm == null) {
        break missingId;
      }

      return new BottomSheetInsertCkmBinding((ConstraintLayout) rootView, btnNeverCkm, btnNoCkm,
          btnOuiCkm, icCkm, tvCkm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Binding never returns null: a missing view ends here with an exception carrying the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
