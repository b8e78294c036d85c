/*
 * Holds references to the children of bottom_sheet_zalririx_common under a ConstraintLayout root,
 * produced either by inflating that layout or by binding a root inflated elsewhere. Both inflate
 * overloads end in bind, which resolves btn_annuler, btn_confirmer, ic_top and tv_text in that
 * order. It constructs the instance only after all four are found; otherwise it throws and no
 * binding exists.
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

/**
 * Binds bottom_sheet_zalririx_common, which has two buttons, an icon and a text. Each reference is
 * final and non-null.
 */
public final class BottomSheetZalririxCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAnnuler;

  @NonNull
  public final ImageButton btnConfirmer;

  @NonNull
  public final ImageView icTop;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so bind is the single place instances are created, which is what lets the fields be
   * declared non-null.
   */
  private BottomSheetZalririxCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAnnuler, @NonNull ImageButton btnConfirmer, @NonNull ImageView icTop,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnAnnuler = btnAnnuler;
    this.btnConfirmer = btnConfirmer;
    this.icTop = icTop;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetZalririxCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root is detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetZalririxCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says; the conditional addView below
    // performs the only attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_zalririx_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetZalririxCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_annuler;
      ImageButton btnAnnuler = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnuler == null) {
        break missingId;
      }

      id = R.id.btn_confirmer;
      ImageButton btnConfirmer = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmer == null) {
        break missingId;
      }

      id = R.id.ic_top;
      ImageView icTop = ViewBindings.findChildViewById(rootView, id);
      if (icTop == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all four
      // children were found.
      return new BottomSheetZalririxCommonBinding((ConstraintLayout) rootView, btnAnnuler,
          btnConfirmer, icTop, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
