/*
 * Maps the stop-details layout onto typed, non-null view references so callers reach its widgets
 * without repeated id lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each required child by id in a fixed order and builds an instance only when every one is
 * found; otherwise it throws, naming the first id it could not find. An instance only holds the
 * references it was given and exposes the root through getRoot.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentStopDetailsBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; bind casts the root it receives to this type, so
   * the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView departureArrivalText;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout dropdownMenu;

  @NonNull
  public final ImageView dropdownMenuArrow;

  @NonNull
  public final ImageView ivLineInfoMessage;

  @NonNull
  public final TextView linedetailBusnumber;

  @NonNull
  public final TextView linedetailLineText;

  @NonNull
  public final ImageView linedetailTransportVector;

  @NonNull
  public final ImageButton linedetailsBackButton;

  @NonNull
  public final TextView linedetailsNumberStops2;

  @NonNull
  public final RecyclerView linedetailsRv;

  @NonNull
  public final TextView textView4;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor stores them as given and checks nothing itself.
   */
  private FragmentStopDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView departureArrivalText, @NonNull View divider,
      @NonNull ConstraintLayout dropdownMenu, @NonNull ImageView dropdownMenuArrow,
      @NonNull ImageView ivLineInfoMessage, @NonNull TextView linedetailBusnumber,
      @NonNull TextView linedetailLineText, @NonNull ImageView linedetailTransportVector,
      @NonNull ImageButton linedetailsBackButton, @NonNull TextView linedetailsNumberStops2,
      @NonNull RecyclerView linedetailsRv, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.departureArrivalText = departureArrivalText;
    this.divider = divider;
    this.dropdownMenu = dropdownMenu;
    this.dropdownMenuArrow = dropdownMenuArrow;
    this.ivLineInfoMessage = ivLineInfoMessage;
    this.linedetailBusnumber = linedetailBusnumber;
    this.linedetailLineText = linedetailLineText;
    this.linedetailTransportVector = linedetailTransportVector;
    this.linedetailsBackButton = linedetailsBackButton;
    this.linedetailsNumberStops2 = linedetailsNumberStops2;
    this.linedetailsRv = linedetailsRv;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout attributes get no container to be resolved
    // against, and the returned root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching, if
    // asked, happens on the next line through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_stop_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout lacking any required id fails here, with the
    // exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static FragmentStopDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each step sets id before searching and leaves the block on the first null, so after the
    // block id names the first missing view in this order; reaching the return means all twelve
    // children were found.
    missingId: {
      id = R.id.departure_arrival_text;
      // findChildViewById searches below rootView rather than only its direct children; the result
      // is assigned to the declared widget type, so an id that sits on a view of another class
      // fails with a ClassCastException.
      TextView departureArrivalText = ViewBindings.findChildViewById(rootView, id);
      if (departureArrivalText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dropdown_menu;
      ConstraintLayout dropdownMenu = ViewBindings.findChildViewById(rootView, id);
      if (dropdownMenu == null) {
        break missingId;
      }

      id = R.id.dropdown_menu_arrow;
      ImageView dropdownMenuArrow = ViewBindings.findChildViewById(rootView, id);
      if (dropdownMenuArrow == null) {
        break missingId;
      }

      id = R.id.iv_line_info_message;
      ImageView ivLineInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivLineInfoMessage == null) {
        break missingId;
      }

      id = R.id.linedetail_busnumber;
      TextView linedetailBusnumber = ViewBindings.findChildViewById(rootView, id);
      if (linedetailBusnumber == null) {
        break missingId;
      }

      id = R.id.linedetail_line_text;
      TextView linedetailLineText = ViewBindings.findChildViewById(rootView, id);
      if (linedetailLineText == null) {
        break missingId;
      }

      id = R.id.linedetail_transport_vector;
      ImageView linedetailTransportVector = ViewBindings.findChildViewById(rootView, id);
      if (linedetailTransportVector == null) {
        break missingId;
      }

      id = R.id.linedetails_back_button;
      ImageButton linedetailsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (linedetailsBackButton == null) {
        break missingId;
      }

      id = R.id.linedetails_numberStops2;
      TextView linedetailsNumberStops2 = ViewBindings.findChildViewById(rootView, id);
      if (linedetailsNumberStops2 == null) {
        break missingId;
      }

      id = R.id.linedetails_rv;
      RecyclerView linedetailsRv = ViewBindings.findChildViewById(rootView, id);
      if (linedetailsRv == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, after every child lookup has succeeded.
      return new FragmentStopDetailsBinding((ConstraintLayout) rootView, departureArrivalText,
          divider, dropdownMenu, dropdownMenuArrow, ivLineInfoMessage, linedetailBusnumber,
          linedetailLineText, linedetailTransportVector, linedetailsBackButton,
          linedetailsNumberStops2, linedetailsRv, textView4);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; for
    // an id unknown to these resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller ever holds a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
