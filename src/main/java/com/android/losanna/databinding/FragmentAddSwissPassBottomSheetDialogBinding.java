/*
 * Holds typed references to the five named child views of the
 * fragment_add_swiss_pass_bottom_sheet_dialog layout, together with its ConstraintLayout root.
 * Callers either use an inflate method, which inflates the layout and then calls bind, or pass an
 * already inflated view straight to bind. bind looks up each child id in a fixed order and builds
 * the instance through the private constructor. A missing child stops the lookup with an
 * exception, so any binding it returns has every field set.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentAddSwissPassBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCloseBuyBottomSheet;

  @NonNull
  public final Button fabValidateSwisspass;

  @NonNull
  public final TextView info;

  @NonNull
  public final FrameLayout infoBottomSheet;

  @NonNull
  public final TextView infoMessage;

  /**
   * The constructor is private, so instances come only from bind, which checks every view before
   * storing it. The fields are final and are not reassigned afterwards.
   */
  private FragmentAddSwissPassBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCloseBuyBottomSheet, @NonNull Button fabValidateSwisspass,
      @NonNull TextView info, @NonNull FrameLayout infoBottomSheet,
      @NonNull TextView infoMessage) {
    this.rootView = rootView;
    this.btnCloseBuyBottomSheet = btnCloseBuyBottomSheet;
    this.fabValidateSwisspass = fabValidateSwisspass;
    this.info = info;
    this.infoBottomSheet = infoBottomSheet;
    this.infoMessage = infoMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSwissPassBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSwissPassBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, even when attaching, so it returns the layout root
    // rather than the parent. A non-null parent still gives the root its layout params.
    View root = inflater.inflate(R.layout.fragment_add_swiss_pass_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSwissPassBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // id keeps the last id tried, so after a break it names the first child not found. For
    // example, if btn_close_buy_bottom_sheet is found but fab_validate_swisspass is not, the
    // message names fab_validate_swisspass.
    missingId: {
      id = R.id.btn_close_buy_bottom_sheet;
      ImageButton btnCloseBuyBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseBuyBottomSheet == null) {
        break missingId;
      }

      id = R.id.fab_validate_swisspass;
      Button fabValidateSwisspass = ViewBindings.findChildViewById(rootView, id);
      if (fabValidateSwisspass == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_bottom_sheet;
      FrameLayout infoBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (infoBottomSheet == null) {
        break missingId;
      }

      id = R.id.info_message;
      TextView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      return new FragmentAddSwissPassBottomSheetDialogBinding((ConstraintLayout) rootView,
          btnCloseBuyBottomSheet, fabValidateSwisspass, info, infoBottomSheet, infoMessage);
    }
    // getResourceName turns the int id back into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
