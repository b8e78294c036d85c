/*
 * Binds zalririx_succes_page_fragment, exposing two buttons, an image, a title and an included
 * history cell. Either inflate path ends in bind, which looks up the direct views in a fixed
 * order. The included cell is found as a plain View and then handed to
 * CellZalririxHistoryBinding.bind, so this binding holds a nested binding for the cell rather than
 * its root view. An instance exists only once every lookup, and the nested bind, has returned. The
 * first missing id ends bind with a NullPointerException that names it.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * Holds the views of zalririx_succes_page_fragment. The included history cell is exposed as its own
 * CellZalririxHistoryBinding rather than as a raw View.
 */
public final class ZalririxSuccesPageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonHistory;

  @NonNull
  public final Button buttonReturnHome;

  @NonNull
  public final ImageView imageView15;

  /**
   * Holds the nested binding for the included cell; its own views are reached through this field,
   * not through this class.
   */
  @NonNull
  public final CellZalririxHistoryBinding layoutZalririxHistory;

  @NonNull
  public final TextView tvSuccessTitle;

  private ZalririxSuccesPageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonHistory, @NonNull Button buttonReturnHome,
      @NonNull ImageView imageView15, @NonNull CellZalririxHistoryBinding layoutZalririxHistory,
      @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.buttonHistory = buttonHistory;
    this.buttonReturnHome = buttonReturnHome;
    this.imageView15 = imageView15;
    this.layoutZalririxHistory = layoutZalririxHistory;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalririxSuccesPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the root free of container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalririxSuccesPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root for bind; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.zalririx_succes_page_fragment, parent, false);
    // A true attachToParent with a null parent fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalririxSuccesPageFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonHistory;
      Button buttonHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonHistory == null) {
        break missingId;
      }

      id = R.id.buttonReturnHome;
      Button buttonReturnHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonReturnHome == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.layout_zalririx_history;
      // Found as a plain View because only the nested binding below needs the cell's concrete
      // type.
      View layoutZalririxHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutZalririxHistory == null) {
        break missingId;
      }
      // Runs right after the cell is found and before tv_success_title is searched. Any exception
      // thrown by the nested bind leaves this method directly, not through the missingId path, and
      // this method's id is not updated by it.
      CellZalririxHistoryBinding binding_layoutZalririxHistory = CellZalririxHistoryBinding.bind(layoutZalririxHistory);

      id = R.id.tv_success_title;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      // Reached only when all lookups and the nested bind have returned; the root is cast to
      // ConstraintLayout.
      return new ZalririxSuccesPageFragmentBinding((ConstraintLayout) rootView, buttonHistory,
          buttonReturnHome, imageView15, binding_layoutZalririxHistory, tvSuccessTitle);
    }
    // Example: if the cell binds but tv_success_title is absent, id holds R.id.tv_success_title
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
