/*
 * Gives typed access to the views of the fragment_bottom_sheet_td layout. The inflate methods
 * build the view tree and pass its root to bind. bind finds the two Buttons, the ImageButton and
 * the TextView by ID, then hands them and the root to the private constructor. Only bind creates
 * instances, and it does so after every lookup succeeds, so a returned binding never holds a null
 * view.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentBottomSheetTdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddTd12;

  @NonNull
  public final Button btnAddTdmypos;

  @NonNull
  public final ImageButton btnCloseTd;

  @NonNull
  public final TextView textFavoriteTitle;

  private FragmentBottomSheetTdBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddTd12, @NonNull Button btnAddTdmypos, @NonNull ImageButton btnCloseTd,
      @NonNull TextView textFavoriteTitle) {
    this.rootView = rootView;
    this.btnAddTd12 = btnAddTd12;
    this.btnAddTdmypos = btnAddTdmypos;
    this.btnCloseTd = btnCloseTd;
    this.textFavoriteTitle = textFavoriteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetTdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no parent to build layout params
    // from, and nothing is attached; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetTdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which bind
    // needs; the parent only supplies layout params. When attachToParent is true, the root is
    // attached by addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_td, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetTdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_add_td12;
      Button btnAddTd12 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTd12 == null) {
        break missingId;
      }

      id = R.id.btn_add_tdmypos;
      Button btnAddTdmypos = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTdmypos == null) {
        break missingId;
      }

      id = R.id.btn_close_td;
      ImageButton btnCloseTd = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTd == null) {
        break missingId;
      }

      id = R.id.text_favorite_title;
      TextView textFavoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFavoriteTitle == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new FragmentBottomSheetTdBinding((ConstraintLayout) rootView, btnAddTd12,
          btnAddTdmypos, btnCloseTd, textFavoriteTitle);
    }
    // Each block sets id before searching, so id still names the failed lookup; a layout lacking
    // btn_add_tdmypos yields that ID's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
