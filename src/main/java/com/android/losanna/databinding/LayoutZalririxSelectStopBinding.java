/*
 * Provides typed fields for the stop-selection bottom sheet: a frame, an activation Button, a
 * close ImageButton, a RecyclerView of stops and two texts. The inflate overloads create
 * R.layout.layout_zalririx_select_stop and delegate to bind. bind resolves each ID in order and
 * returns an instance only when all six are present. The binding sets no adapter or layout manager
 * on rvStops; that is left to whoever holds the instance.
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

public final class LayoutZalririxSelectStopBinding implements ViewBinding {
  /**
   * bind casts the root view to ConstraintLayout, so a layout with another root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetPush;

  @NonNull
  public final Button btnActiver;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Handed over exactly as found in the tree; nothing here configures it.
   */
  @NonNull
  public final RecyclerView rvStops;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView tvTitle;

  private LayoutZalririxSelectStopBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomSheetPush, @NonNull Button btnActiver,
      @NonNull ImageButton btnClose, @NonNull RecyclerView rvStops, @NonNull TextView textView12,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSheetPush = bottomSheetPush;
    this.btnActiver = btnActiver;
    this.btnClose = btnClose;
    this.rvStops = rvStops;
    this.textView12 = textView12;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZalririxSelectStopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are dropped until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZalririxSelectStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout root. A true attachToParent
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_zalririx_select_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZalririxSelectStopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go bottomSheetPush, btnActiver, btn_close, rv_stops, textView12, tv_title; the first
    // null breaks out with id set to that entry.
    missingId: {
      id = R.id.bottomSheetPush;
      FrameLayout bottomSheetPush = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPush == null) {
        break missingId;
      }

      id = R.id.btnActiver;
      Button btnActiver = ViewBindings.findChildViewById(rootView, id);
      if (btnActiver == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_stops;
      // The declared type must match the view's class in the layout; a mismatch is not caught by
      // the null check and surfaces as ClassCastException here.
      RecyclerView rvStops = ViewBindings.findChildViewById(rootView, id);
      if (rvStops == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutZalririxSelectStopBinding((ConstraintLayout) rootView, bottomSheetPush,
          btnActiver, btnClose, rvStops, textView12, tvTitle);
    }
    // For example, if rv_stops is missing, id holds R.id.rv_stops and the thrown message ends with
    // package:id/rv_stops.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
