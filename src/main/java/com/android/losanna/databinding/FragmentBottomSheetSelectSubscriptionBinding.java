/*
 * Holds typed references to the six named child views of the
 * fragment_bottom_sheet_select_subscription layout and to its ConstraintLayout root. Its ids
 * repeat those of the select-card layout, but without the card view. The inflate methods inflate
 * the layout and call bind, and bind works on any view tree that holds these ids. Each child is
 * looked up in order, and the full set goes to the private constructor. A missing child makes bind
 * throw instead.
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

public final class FragmentBottomSheetSelectSubscriptionBinding implements ViewBinding {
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
  public final RecyclerView recyclerView;

  /**
   * Only bind in this class calls this constructor, after confirming that each view is non-null.
   */
  private FragmentBottomSheetSelectSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCloseBuyBottomSheet, @NonNull Button fabValidateCard,
      @NonNull TextView info, @NonNull FrameLayout infoBottomSheet,
      @NonNull TextView infoMessage, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnCloseBuyBottomSheet = btnCloseBuyBottomSheet;
    this.fabValidateCard = fabValidateCard;
    this.info = info;
    this.infoBottomSheet = infoBottomSheet;
    this.infoMessage = infoMessage;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the returned root is free to be attached later by the
   * caller.
   */
  @NonNull
  public static FragmentBottomSheetSelectSubscriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetSelectSubscriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so it returns the layout root for bind. Any
    // attaching is done by the check below.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_select_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetSelectSubscriptionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Stops at the first id not found; for example, a missing info_message is reported even if
    // recyclerView is also missing, since recyclerView is looked up after it.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentBottomSheetSelectSubscriptionBinding((ConstraintLayout) rootView,
          btnCloseBuyBottomSheet, fabValidateCard, info, infoBottomSheet, infoMessage,
          recyclerView);
    }
    // The message combines a fixed prefix with the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
