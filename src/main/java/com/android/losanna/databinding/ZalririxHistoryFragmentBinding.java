/*
 * Gives typed access to the views of R.layout.zalririx_history_fragment, including two
 * RecyclerViews and a nested binding for a sub-layout. Both inflate overloads end in bind. bind
 * resolves five ids in sequence, wraps the switch_history_layout view with
 * ChooseDirectionsButtonsBinding.bind, and builds the object only when nothing was missing. A
 * missing id stops the sequence with a NullPointerException that names it.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * Typed references to the id'd views of R.layout.zalririx_history_fragment. bind constructs an
 * instance only once every lookup succeeds, so no public field is null.
 */
public final class ZalririxHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final RecyclerView rvZalririxHistory;

  @NonNull
  public final RecyclerView rvZalririxHistoryPayments;

  /**
   * Not a View. The view under R.id.switch_history_layout is wrapped by
   * ChooseDirectionsButtonsBinding.bind, so its children are reached through this nested binding.
   */
  @NonNull
  public final ChooseDirectionsButtonsBinding switchHistoryLayout;

  @NonNull
  public final TextView tvZalririxHistoryTitle;

  /**
   * Parameter order must match the call in bind, which passes arguments by position. The two
   * RecyclerView parameters share a type, so swapping them would still compile.
   */
  private ZalririxHistoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull RecyclerView rvZalririxHistory,
      @NonNull RecyclerView rvZalririxHistoryPayments,
      @NonNull ChooseDirectionsButtonsBinding switchHistoryLayout,
      @NonNull TextView tvZalririxHistoryTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.rvZalririxHistory = rvZalririxHistory;
    this.rvZalririxHistoryPayments = rvZalririxHistoryPayments;
    this.switchHistoryLayout = switchHistoryLayout;
    this.tvZalririxHistoryTitle = tvZalririxHistoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalririxHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalririxHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so the value returned is this layout's root and not
    // the parent; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.zalririx_history_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalririxHistoryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.buttonBack;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.rv_zalririx_history;
      RecyclerView rvZalririxHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvZalririxHistory == null) {
        break missingId;
      }

      id = R.id.rv_zalririx_history_payments;
      // Looked up separately from rv_zalririx_history; both RecyclerViews must exist under their
      // own ids.
      RecyclerView rvZalririxHistoryPayments = ViewBindings.findChildViewById(rootView, id);
      if (rvZalririxHistoryPayments == null) {
        break missingId;
      }

      id = R.id.switch_history_layout;
      View switchHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchHistoryLayout == null) {
        break missingId;
      }
      // Runs right after the null check, so the nested bind receives a non-null view; an exception
      // it throws is not caught here.
      ChooseDirectionsButtonsBinding binding_switchHistoryLayout = ChooseDirectionsButtonsBinding.bind(switchHistoryLayout);

      id = R.id.tv_zalririx_history_title;
      TextView tvZalririxHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxHistoryTitle == null) {
        break missingId;
      }

      return new ZalririxHistoryFragmentBinding((ConstraintLayout) rootView, buttonBack,
          rvZalririxHistory, rvZalririxHistoryPayments, binding_switchHistoryLayout,
          tvZalririxHistoryTitle);
    }
    // id holds the last id assigned before the break, for example R.id.tv_zalririx_history_title
    // if only the title is missing. getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
