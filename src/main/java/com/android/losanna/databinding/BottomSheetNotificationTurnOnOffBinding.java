/*
 * Wraps the bottom_sheet_notification_turn_on_off layout, whose root is a LinearLayout holding two
 * TextViews, btnCancelDialog and btnTurnOnOff. inflate creates the tree and delegates to bind,
 * which checks both IDs and returns an instance only when both exist.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class BottomSheetNotificationTurnOnOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView, not a Button, so click handling goes through the View listener API; the same holds
   * for btnTurnOnOff.
   */
  @NonNull
  public final TextView btnCancelDialog;

  @NonNull
  public final TextView btnTurnOnOff;

  private BottomSheetNotificationTurnOnOffBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancelDialog, @NonNull TextView btnTurnOnOff) {
    this.rootView = rootView;
    this.btnCancelDialog = btnCancelDialog;
    this.btnTurnOnOff = btnTurnOnOff;
  }

  /**
   * Returns LinearLayout, narrowing the View return type of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNotificationTurnOnOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetNotificationTurnOnOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.bottom_sheet_notification_turn_on_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetNotificationTurnOnOffBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCancelDialog;
      TextView btnCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDialog == null) {
        break missingId;
      }

      id = R.id.btnTurnOnOff;
      TextView btnTurnOnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOnOff == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here after both lookups succeed.
      return new BottomSheetNotificationTurnOnOffBinding((LinearLayout) rootView, btnCancelDialog,
          btnTurnOnOff);
    }
    // id still holds whichever of the two IDs failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
