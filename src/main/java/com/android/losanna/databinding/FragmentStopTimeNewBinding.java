/*
 * Maps the fragment_stop_time_new layout onto typed, non-null references to its twenty-two
 * required children, one of which is an include exposed as its own binding. Both inflate overloads
 * inflate that layout without attaching, optionally add the root to the parent, and then call
 * bind; bind also accepts a root inflated elsewhere. bind checks the children in a fixed order,
 * binds the include as soon as its root is found, and builds the instance only once every lookup
 * has succeeded. If any lookup fails it throws with the first missing id's name, so no instance
 * ever has an empty field.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentStopTimeNewBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot; bind casts the root it is given to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetContainer;

  @NonNull
  public final Button btnAfficherPlus;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CheckBox btnFavorite;

  @NonNull
  public final ImageButton btnWarningMessage;

  /**
   * Typed as a CoordinatorLayout, so the view under cl_bottom must be one or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout clBottom;

  @NonNull
  public final ImageView ivBusLogo;

  /**
   * A child binding built from the included root by that type's own bind method, not the included
   * view itself.
   */
  @NonNull
  public final LayoutNoDepartsTimeStopBinding layoutNoDeparts;

  @NonNull
  public final LinearLayout maintenantWrapper;

  @NonNull
  public final NestedScrollView nsvNextDepartures;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvMessages;

  /**
   * Declared as a plain View, so any widget class under this id passes the lookup; only null
   * causes a failure.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final RecyclerView stopEventsView;

  @NonNull
  public final ImageView tripdialogCloseButton;

  @NonNull
  public final TextView tvBusNumber;

  @NonNull
  public final TextView tvIndeterminateMeaning;

  @NonNull
  public final TextView tvMaintenant;

  @NonNull
  public final TextView tvSearchLineStopResult;

  @NonNull
  public final TextView tvStopName;

  @NonNull
  public final TextView tvTitleDeparts;

  @NonNull
  public final TextView tvTripMsgs;

  /**
   * Called only from bind with arguments already checked for null; it stores each one without
   * further checks.
   */
  private FragmentStopTimeNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomSheetContainer, @NonNull Button btnAfficherPlus,
      @NonNull ImageButton btnBack, @NonNull CheckBox btnFavorite,
      @NonNull ImageButton btnWarningMessage, @NonNull CoordinatorLayout clBottom,
      @NonNull ImageView ivBusLogo, @NonNull LayoutNoDepartsTimeStopBinding layoutNoDeparts,
      @NonNull LinearLayout maintenantWrapper, @NonNull NestedScrollView nsvNextDepartures,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvMessages, @NonNull View shadow,
      @NonNull RecyclerView stopEventsView, @NonNull ImageView tripdialogCloseButton,
      @NonNull TextView tvBusNumber, @NonNull TextView tvIndeterminateMeaning,
      @NonNull TextView tvMaintenant, @NonNull TextView tvSearchLineStopResult,
      @NonNull TextView tvStopName, @NonNull TextView tvTitleDeparts,
      @NonNull TextView tvTripMsgs) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.btnAfficherPlus = btnAfficherPlus;
    this.btnBack = btnBack;
    this.btnFavorite = btnFavorite;
    this.btnWarningMessage = btnWarningMessage;
    this.clBottom = clBottom;
    this.ivBusLogo = ivBusLogo;
    this.layoutNoDeparts = layoutNoDeparts;
    this.maintenantWrapper = maintenantWrapper;
    this.nsvNextDepartures = nsvNextDepartures;
    this.pbLoading = pbLoading;
    this.rvMessages = rvMessages;
    this.shadow = shadow;
    this.stopEventsView = stopEventsView;
    this.tripdialogCloseButton = tripdialogCloseButton;
    this.tvBusNumber = tvBusNumber;
    this.tvIndeterminateMeaning = tvIndeterminateMeaning;
    this.tvMaintenant = tvMaintenant;
    this.tvSearchLineStopResult = tvSearchLineStopResult;
    this.tvStopName = tvStopName;
    this.tvTitleDeparts = tvTitleDeparts;
    this.tvTripMsgs = tvTripMsgs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStopTimeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and no attaching; the returned root is detached, and its layout
    // attributes have no container to be resolved against during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStopTimeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater never attaches; the parent, when given, only
    // supplies layout params, and attaching is left to the addView call below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_stop_time_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing inflation through bind makes a layout that lacks any required id fail here instead
    // of leaving a null field for later.
    return bind(root);
  }

  @NonNull
  public static FragmentStopTimeNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each lookup stores its id before searching and leaves this block on the first null, so the
    // exception below always names the earliest missing view in this order; reaching the return
    // means all twenty-two were found.
    missingId: {
      id = R.id.bottomSheetContainer;
      // findChildViewById searches below rootView, and assigning its result casts it to the
      // declared type, so a view of the wrong class under this id throws ClassCastException rather
      // than counting as missing.
      FrameLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.btn_afficher_plus;
      Button btnAfficherPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnAfficherPlus == null) {
        break missingId;
      }

      // The ids btn_back, btn_favorite, btn_warning_message, iv_bus_logo, tv_bus_number,
      // tv_search_line_stop_result and tv_stop_name are also looked up by FragmentStopTimeBinding;
      // R.id keeps one value per name, so which view is found depends only on the root passed in.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      CheckBox btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_warning_message;
      ImageButton btnWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnWarningMessage == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      CoordinatorLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.iv_bus_logo;
      ImageView ivBusLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBusLogo == null) {
        break missingId;
      }

      id = R.id.layout_no_departs;
      // Kept as a plain View because only its binding is stored; checking for null first means a
      // missing include is reported by this method under its own id.
      View layoutNoDeparts = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoDeparts == null) {
        break missingId;
      }
      // The nested bind runs at this point, so a failure inside the included layout surfaces from
      // that type's bind before any of the views listed below are searched.
      LayoutNoDepartsTimeStopBinding binding_layoutNoDeparts = LayoutNoDepartsTimeStopBinding.bind(layoutNoDeparts);

      id = R.id.maintenant_wrapper;
      LinearLayout maintenantWrapper = ViewBindings.findChildViewById(rootView, id);
      if (maintenantWrapper == null) {
        break missingId;
      }

      id = R.id.nsv_next_departures;
      NestedScrollView nsvNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (nsvNextDepartures == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.stop_events_view;
      RecyclerView stopEventsView = ViewBindings.findChildViewById(rootView, id);
      if (stopEventsView == null) {
        break missingId;
      }

      id = R.id.tripdialog_close_button;
      ImageView tripdialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (tripdialogCloseButton == null) {
        break missingId;
      }

      id = R.id.tv_bus_number;
      TextView tvBusNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBusNumber == null) {
        break missingId;
      }

      id = R.id.tv_indeterminate_meaning;
      TextView tvIndeterminateMeaning = ViewBindings.findChildViewById(rootView, id);
      if (tvIndeterminateMeaning == null) {
        break missingId;
      }

      id = R.id.tv_maintenant;
      TextView tvMaintenant = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenant == null) {
        break missingId;
      }

      id = R.id.tv_search_line_stop_result;
      TextView tvSearchLineStopResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLineStopResult == null) {
        break missingId;
      }

      id = R.id.tv_stop_name;
      TextView tvStopName = ViewBindings.findChildViewById(rootView, id);
      if (tvStopName == null) {
        break missingId;
      }

      id = R.id.tv_title_departs;
      TextView tvTitleDeparts = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeparts == null) {
        break missingId;
      }

      id = R.id.tv_trip_msgs;
      TextView tvTripMsgs = ViewBindings.findChildViewById(rootView, id);
      if (tvTripMsgs == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup and the nested bind have succeeded.
      return new FragmentStopTimeNewBinding((ConstraintLayout) rootView, bottomSheetContainer,
          btnAfficherPlus, btnBack, btnFavorite, btnWarningMessage, clBottom, ivBusLogo,
          binding_layoutNoDeparts, maintenantWrapper, nsvNextDepartures, pbLoading, rvMessages,
          shadow, stopEventsView, tripdialogCloseButton, tvBusNumber, tvIndeterminateMeaning,
          tvMaintenant, tvSearchLineStopResult, tvStopName, tvTitleDeparts, tvTripMsgs);
    }
    // getResourceName gives the package:type/entry name of the failing id; for an id these
    // resources do not know, it throws Resources.NotFoundException instead of building the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps every public field non-null, so callers can use them without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
