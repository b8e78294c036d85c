/*
 * Holds typed references to the seven named child views of the fragment_bottom_sheet_select_card
 * layout, including a MaterialCardView and a RecyclerView, plus its ConstraintLayout root. Callers
 * inflate the layout through either inflate method or pass an existing view to bind, and both
 * routes end in bind. bind resolves the children in a fixed order and then calls the private
 * constructor. A missing child ends the lookup with an exception, so a returned binding holds all
 * seven views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentBottomSheetSelectCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCloseBuyBottomSheet;

  @NonNull
  public final Button fabValidateCard;

  @NonNull
  public final TextView info;

  @NonNull
  public final FrameLayout infoBottomSheet;

  @NonNull
  public final TextView infoMessage;

  @NonNull
  public final MaterialCardView mcvSelectCard;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentBottomSheetSelectCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCloseBuyBottomSheet, @NonNull Button fabValidateCard,
      @NonNull TextView info, @NonNull FrameLayout infoBottomSheet,
      @NonNull TextView infoMessage, @NonNull MaterialCardView mcvSelectCard,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnCloseBuyBottomSheet = btnCloseBuyBottomSheet;
    this.fabValidateCard = fabValidateCard;
    this.info = info;
    this.infoBottomSheet = infoBottomSheet;
    this.infoMessage = infoMessage;
    this.mcvSelectCard = mcvSelectCard;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetSelectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so it returns the layout root. If parent is non-null, it still
   * provides layout params for that root.
   */
  @NonNull
  public static FragmentBottomSheetSelectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_select_card, parent, false);
    // The view is attached before bind runs, so a failed bind leaves it in parent anyway.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetSelectCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // id records the lookup in progress, so a break leaves the first failing id in it. For
    // example, if the first five views are found but mcv_select_card is not, that id is reported
    // and recyclerView is never looked up.
    missingId: {
      id = R.id.btn_close_buy_bottom_sheet;
      ImageButton btnCloseBuyBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseBuyBottomSheet == null) {
        break missingId;
      }

      id = R.id.fab_validate_card;
      Button fabValidateCard = ViewBindings.findChildViewById(rootView, id);
      if (fabValidateCard == null) {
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

      id = R.id.mcv_select_card;
      MaterialCardView mcvSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (mcvSelectCard == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the bound view is not a ConstraintLayout.
      return new FragmentBottomSheetSelectCardBinding((ConstraintLayout) rootView,
          btnCloseBuyBottomSheet, fabValidateCard, info, infoBottomSheet, infoMessage,
          mcvSelectCard, recyclerView);
    }
    // Converts the numeric id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
