/*
 * Holds typed references to the views of the messages-filters layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_messages_filters and hands its root to bind, and bind can also be called
 * directly on a tree inflated elsewhere. bind looks up twenty required child views by resource id
 * in a fixed order. It stops at the first view it cannot find and throws with that id's resource
 * name; otherwise it passes the root and all twenty views to the private constructor. The
 * resulting object is immutable, and getRoot gives the ConstraintLayout to attach or return as the
 * content view.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the root view
 * through getRoot.
 */
public final class FragmentMessagesFiltersBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it was given to ConstraintLayout, so a layout
   * whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once in the constructor. The constructor is only
   * reached after bind found every view, so none of these fields is ever null.
   */
  @NonNull
  public final Button btnApplyFilters;

  @NonNull
  public final ImageButton btnCloseMessageFilters;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivPriorityHigh;

  @NonNull
  public final ImageView ivPriorityLow;

  @NonNull
  public final ImageView ivPriorityMedium;

  @NonNull
  public final SwitchCompat scFilterLinesFollowed;

  @NonNull
  public final SwitchCompat scFilterUnread;

  @NonNull
  public final SwitchCompat scPriorityHigh;

  @NonNull
  public final SwitchCompat scPriorityLow;

  @NonNull
  public final SwitchCompat scPriorityMedium;

  @NonNull
  public final TextView tvFilterPriorityLabel;

  @NonNull
  public final TextView tvFiltersLineFollowed;

  @NonNull
  public final TextView tvFiltersTitle;

  @NonNull
  public final TextView tvFiltersUnread;

  @NonNull
  public final TextView tvPriorityHigh;

  @NonNull
  public final TextView tvPriorityLow;

  @NonNull
  public final TextView tvPriorityMedium;

  @NonNull
  public final TextView tvQuickFilters;

  @NonNull
  public final TextView tvResetFilters;

  /**
   * Private, so bind is the only way to build an instance. The five SwitchCompat and nine TextView
   * parameters share types, so swapping two arguments in bind's call would still compile;
   * parameter order must match that call exactly.
   */
  private FragmentMessagesFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnApplyFilters, @NonNull ImageButton btnCloseMessageFilters,
      @NonNull ImageView ivHeart, @NonNull ImageView ivPriorityHigh,
      @NonNull ImageView ivPriorityLow, @NonNull ImageView ivPriorityMedium,
      @NonNull SwitchCompat scFilterLinesFollowed, @NonNull SwitchCompat scFilterUnread,
      @NonNull SwitchCompat scPriorityHigh, @NonNull SwitchCompat scPriorityLow,
      @NonNull SwitchCompat scPriorityMedium, @NonNull TextView tvFilterPriorityLabel,
      @NonNull TextView tvFiltersLineFollowed, @NonNull TextView tvFiltersTitle,
      @NonNull TextView tvFiltersUnread, @NonNull TextView tvPriorityHigh,
      @NonNull TextView tvPriorityLow, @NonNull TextView tvPriorityMedium,
      @NonNull TextView tvQuickFilters, @NonNull TextView tvResetFilters) {
    this.rootView = rootView;
    this.btnApplyFilters = btnApplyFilters;
    this.btnCloseMessageFilters = btnCloseMessageFilters;
    this.ivHeart = ivHeart;
    this.ivPriorityHigh = ivPriorityHigh;
    this.ivPriorityLow = ivPriorityLow;
    this.ivPriorityMedium = ivPriorityMedium;
    this.scFilterLinesFollowed = scFilterLinesFollowed;
    this.scFilterUnread = scFilterUnread;
    this.scPriorityHigh = scPriorityHigh;
    this.scPriorityLow = scPriorityLow;
    this.scPriorityMedium = scPriorityMedium;
    this.tvFilterPriorityLabel = tvFilterPriorityLabel;
    this.tvFiltersLineFollowed = tvFiltersLineFollowed;
    this.tvFiltersTitle = tvFiltersTitle;
    this.tvFiltersUnread = tvFiltersUnread;
    this.tvPriorityHigh = tvPriorityHigh;
    this.tvPriorityLow = tvPriorityLow;
    this.tvPriorityMedium = tvPriorityMedium;
    this.tvQuickFilters = tvQuickFilters;
    this.tvResetFilters = tvResetFilters;
  }

  /**
   * Returns the same ConstraintLayout passed to the constructor, narrowing the ViewBinding return
   * type so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout params are not resolved against
   * any container; use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentMessagesFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent without adding the view. Attaching is done separately below, so bind always receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_messages_filters, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent view. A tree that has an id but the wrong
   * view class at it fails with ClassCastException at that assignment instead, because
   * findChildViewById returns whatever View type the variable asks for.
   */
  @NonNull
  public static FragmentMessagesFiltersBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps its resource id for the error below.
    int id;
    // Every successful lookup falls through to the constructor call at the end of the block. Any
    // break jumps past it to the error code, with id still holding the id that failed.
    missingId: {
      // Lookups run in this order, so when several views are absent only the first is reported:
      // with both btn_apply_filters and tv_reset_filters missing, the message names
      // btn_apply_filters.
      id = R.id.btn_apply_filters;
      Button btnApplyFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilters == null) {
        break missingId;
      }

      id = R.id.btn_close_message_filters;
      ImageButton btnCloseMessageFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseMessageFilters == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_priority_high;
      ImageView ivPriorityHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivPriorityHigh == null) {
        break missingId;
      }

      id = R.id.iv_priority_low;
      ImageView ivPriorityLow = ViewBindings.findChildViewById(rootView, id);
      if (ivPriorityLow == null) {
        break missingId;
      }

      id = R.id.iv_priority_medium;
      ImageView ivPriorityMedium = ViewBindings.findChildViewById(rootView, id);
      if (ivPriorityMedium == null) {
        break missingId;
      }

      id = R.id.sc_filter_lines_followed;
      SwitchCompat scFilterLinesFollowed = ViewBindings.findChildViewById(rootView, id);
      if (scFilterLinesFollowed == null) {
        break missingId;
      }

      id = R.id.sc_filter_unread;
      SwitchCompat scFilterUnread = ViewBindings.findChildViewById(rootView, id);
      if (scFilterUnread == null) {
        break missingId;
      }

      id = R.id.sc_priority_high;
      SwitchCompat scPriorityHigh = ViewBindings.findChildViewById(rootView, id);
      if (scPriorityHigh == null) {
        break missingId;
      }

      id = R.id.sc_priority_low;
      SwitchCompat scPriorityLow = ViewBindings.findChildViewById(rootView, id);
      if (scPriorityLow == null) {
        break missingId;
      }

      id = R.id.sc_priority_medium;
      SwitchCompat scPriorityMedium = ViewBindings.findChildViewById(rootView, id);
      if (scPriorityMedium == null) {
        break missingId;
      }

      id = R.id.tv_filter_priority_label;
      TextView tvFilterPriorityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterPriorityLabel == null) {
        break missingId;
      }

      id = R.id.tv_filters_line_followed;
      TextView tvFiltersLineFollowed = ViewBindings.findChildViewById(rootView, id);
      if (tvFiltersLineFollowed == null) {
        break missingId;
      }

      id = R.id.tv_filters_title;
      TextView tvFiltersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFiltersTitle == null) {
        break missingId;
      }

      id = R.id.tv_filters_unread;
      TextView tvFiltersUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvFiltersUnread == null) {
        break missingId;
      }

      id = R.id.tv_priority_high;
      TextView tvPriorityHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvPriorityHigh == null) {
        break missingId;
      }

      id = R.id.tv_priority_low;
      TextView tvPriorityLow = ViewBindings.findChildViewById(rootView, id);
      if (tvPriorityLow == null) {
        break missingId;
      }

      id = R.id.tv_priority_medium;
      TextView tvPriorityMedium = ViewBindings.findChildViewById(rootView, id);
      if (tvPriorityMedium == null) {
        break missingId;
      }

      id = R.id.tv_quick_filters;
      TextView tvQuickFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickFilters == null) {
        break missingId;
      }

      id = R.id.tv_reset_filters;
      TextView tvResetFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvResetFilters == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast assumes the layout's top element
      // is a ConstraintLayout.
      return new FragmentMessagesFiltersBinding((ConstraintLayout) rootView, btnApplyFilters,
          btnCloseMessageFilters, ivHeart, ivPriorityHigh, ivPriorityLow, ivPriorityMedium,
          scFilterLinesFollowed, scFilterUnread, scPriorityHigh, scPriorityLow, scPriorityMedium,
          tvFilterPriorityLabel, tvFiltersLineFollowed, tvFiltersTitle, tvFiltersUnread,
          tvPriorityHigh, tvPriorityLow, tvPriorityMedium, tvQuickFilters, tvResetFilters);
    }
    // Converts the numeric id into its resource name in package:type/entry form, so for iv_heart
    // the message ends in id/iv_heart.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with absent
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
