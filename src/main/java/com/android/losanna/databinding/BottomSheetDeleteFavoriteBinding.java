/*
 * Wraps the bottom_sheet_delete_favorite layout: two image buttons, an image view and a text view
 * inside a ConstraintLayout root. Both inflate overloads funnel into bind, and the single-argument
 * one inflates without a parent and without attaching. bind checks the four IDs in a fixed order
 * and only then calls the private constructor, so a built instance always holds four non-null
 * views plus the root.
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

public final class BottomSheetDeleteFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDeleteAnnuler;

  @NonNull
  public final ImageButton btnDeleteConfirmer;

  @NonNull
  public final ImageView icFav;

  @NonNull
  public final TextView tvDeleteText;

  private BottomSheetDeleteFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDeleteAnnuler, @NonNull ImageButton btnDeleteConfirmer,
      @NonNull ImageView icFav, @NonNull TextView tvDeleteText) {
    this.rootView = rootView;
    this.btnDeleteAnnuler = btnDeleteAnnuler;
    this.btnDeleteConfirmer = btnDeleteConfirmer;
    this.icFav = icFav;
    this.tvDeleteText = tvDeleteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDeleteFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDeleteFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_delete_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves btn_delete_annuler, btn_delete_confirmer, ic_fav and tv_delete_text in that order;
   * when several are missing, only the first in this order is named in the exception.
   */
  @NonNull
  public static BottomSheetDeleteFavoriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_delete_annuler;
      ImageButton btnDeleteAnnuler = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAnnuler == null) {
        break missingId;
      }

      id = R.id.btn_delete_confirmer;
      ImageButton btnDeleteConfirmer = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteConfirmer == null) {
        break missingId;
      }

      id = R.id.ic_fav;
      ImageView icFav = ViewBindings.findChildViewById(rootView, id);
      if (icFav == null) {
        break missingId;
      }

      id = R.id.tv_delete_text;
      TextView tvDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteText == null) {
        break missingId;
      }

      return new BottomSheetDeleteFavoriteBinding((ConstraintLayout) rootView, btnDeleteAnnuler,
          btnDeleteConfirmer, icFav, tvDeleteText);
    }
    // getResourceName gives the full resource name of the missing ID in package:type/entry form,
    // so the message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
