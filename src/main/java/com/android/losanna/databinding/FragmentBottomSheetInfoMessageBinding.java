/*
 * Holds typed references to the four named child views of the fragment_bottom_sheet_info_message
 * layout and to its ConstraintLayout root. The inflate methods inflate that layout and hand it to
 * bind, and bind also accepts a view inflated elsewhere. bind finds each child by id, and only a
 * complete set reaches the private constructor. Otherwise it throws, naming the first id it could
 * not find.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentBottomSheetInfoMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCloseBuyBottomSheet;

  @NonNull
  public final TextView info;

  @NonNull
  public final FrameLayout infoBottomSheet;

  @NonNull
  public final TextView infoMessage;

  private FragmentBottomSheetInfoMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCloseBuyBottomSheet, @NonNull TextView info,
      @NonNull FrameLayout infoBottomSheet, @NonNull TextView infoMessage) {
    this.rootView = rootView;
    this.btnCloseBuyBottomSheet = btnCloseBuyBottomSheet;
    this.info = info;
    this.infoBottomSheet = infoBottomSheet;
    this.infoMessage = infoMessage;
  }

  /**
   * Returns the same ConstraintLayout that bind received, narrowed from the View type that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetInfoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetInfoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the layout root; the optional
    // addView below does the attaching instead.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_info_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetInfoMessageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order close button, info, info_bottom_sheet, info_message. If
    // info_bottom_sheet is missing, id still holds it when the block is left, so that name is
    // reported.
    missingId: {
      id = R.id.btn_close_buy_bottom_sheet;
      ImageButton btnCloseBuyBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseBuyBottomSheet == null) {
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

      return new FragmentBottomSheetInfoMessageBinding((ConstraintLayout) rootView,
          btnCloseBuyBottomSheet, info, infoBottomSheet, infoMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
