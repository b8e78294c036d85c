/*
 * Wraps the bottom_sheet_insert_abonnement layout, which holds three image buttons, an image view
 * and a text view under a ConstraintLayout. inflate produces the view tree and hands it to bind,
 * and bind can also be called directly on a root inflated by other code. The binding keeps only
 * references: it holds no state beyond the root and the five child views it was given.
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

public final class BottomSheetInsertAbonnementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnNeverAbonnement;

  @NonNull
  public final ImageButton btnNoAbonnement;

  @NonNull
  public final ImageButton btnOuiAbonnement;

  @NonNull
  public final ImageView icAbonnement;

  @NonNull
  public final TextView tvAbonnement;

  /**
   * Stores the views bind found; the root is kept private and exposed through getRoot.
   */
  private BottomSheetInsertAbonnementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnNeverAbonnement, @NonNull ImageButton btnNoAbonnement,
      @NonNull ImageButton btnOuiAbonnement, @NonNull ImageView icAbonnement,
      @NonNull TextView tvAbonnement) {
    this.rootView = rootView;
    this.btnNeverAbonnement = btnNeverAbonnement;
    this.btnNoAbonnement = btnNoAbonnement;
    this.btnOuiAbonnement = btnOuiAbonnement;
    this.icAbonnement = icAbonnement;
    this.tvAbonnement = tvAbonnement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInsertAbonnementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInsertAbonnementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false whatever attachToParent says, so the inflater never attaches;
    // attaching happens at most once, through addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_insert_abonnement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all five IDs resolve under rootView. Example: if
   * btn_oui_abonnement is absent, the first two lookups succeed, id is left at
   * R.id.btn_oui_abonnement, control jumps past the return, and the exception names that ID;
   * ic_abonnement and tv_abonnement are then never looked up.
   */
  @NonNull
  public static BottomSheetInsertAbonnementBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_never_abonnement;
      ImageButton btnNeverAbonnement = ViewBindings.findChildViewById(rootView, id);
      if (btnNeverAbonnement == null) {
        break missingId;
      }

      id = R.id.btn_no_abonnement;
      ImageButton btnNoAbonnement = ViewBindings.findChildViewById(rootView, id);
      if (btnNoAbonnement == null) {
        break missingId;
      }

      id = R.id.btn_oui_abonnement;
      ImageButton btnOuiAbonnement = ViewBindings.findChildViewById(rootView, id);
      if (btnOuiAbonnement == null) {
        break missingId;
      }

      id = R.id.ic_abonnement;
      ImageView icAbonnement = ViewBindings.findChildViewById(rootView, id);
      if (icAbonnement == null) {
        break missingId;
      }

      id = R.id.tv_abonnement;
      TextView tvAbonnement = ViewBindings.findChildViewById(rootView, id);
      if (tvAbonnement == null) {
        break missingId;
      }

      return new BottomSheetInsertAbonnementBinding((ConstraintLayout) rootView,
          btnNeverAbonnement, btnNoAbonnement, btnOuiAbonnement, icAbonnement, tvAbonnement);
    }
    // Reached only through a break, so id is always the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
