/*
 * Wraps the inflated bottom_sheet_select_date layout and exposes its ConstraintLayout root, two
 * image buttons, a date picker and a title text as final fields. Both inflate overloads end in
 * bind. bind looks up each child by id and stops at the first one that is absent. Only when all
 * four are found does it call the private constructor, so every field of a returned object is
 * non-null.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class BottomSheetSelectDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAppliquer;

  @NonNull
  public final ImageButton btnCloseBottomSheet;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetSelectDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAppliquer, @NonNull ImageButton btnCloseBottomSheet,
      @NonNull DatePicker datePicker, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAppliquer = btnAppliquer;
    this.btnCloseBottomSheet = btnCloseBottomSheet;
    this.datePicker = datePicker;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the returned root has no container-specific
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater with attach set to false, so layout params match the
    // parent but the view is not added yet. The add happens on the next lines instead, which means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectDateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_appliquer;
      ImageButton btnAppliquer = ViewBindings.findChildViewById(rootView, id);
      if (btnAppliquer == null) {
        break missingId;
      }

      id = R.id.btn_close_bottom_sheet;
      ImageButton btnCloseBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseBottomSheet == null) {
        break missingId;
      }

      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException after all four children were found.
      return new BottomSheetSelectDateBinding((ConstraintLayout) rootView, btnAppliquer,
          btnCloseBottomSheet, datePicker, tvTitle);
    }
    // id still holds the value set just before the break. If only the date picker is absent, the
    // message names date_picker rather than the two buttons checked before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
