/*
 * Maps the stop-time layout onto typed, non-null references, including three included sub-layouts
 * that are exposed as their own binding objects rather than as plain views. The inflate overloads
 * inflate the layout and hand the root to bind; bind can also be called on a root inflated
 * elsewhere. bind resolves fifteen children in a fixed order, binds each include as soon as its
 * root is found, and constructs the instance only when all succeed. On the first missing id it
 * throws with that id's resource name, so a partly bound object is never returned.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentStopTimeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; the cast in bind requires the layout's root
   * element to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CheckBox btnFavorite;

  @NonNull
  public final ImageButton btnWarningMessage;

  @NonNull
  public final LinearLayout dividerRvTime;

  @NonNull
  public final ImageView ivBusLogo;

  /**
   * Holds a child binding, not a view: bind builds it by passing the included root to that type's
   * own bind method, giving typed access to the views inside the include.
   */
  @NonNull
  public final LayoutStopTimeGeolocalizationBinding layoutBusTime;

  @NonNull
  public final LayoutSelectDayBinding layoutChooseDay;

  @NonNull
  public final TripleSelectionButtonsBinding layoutTripleBuutonsSelection;

  @NonNull
  public final RecyclerView rvTimeDeparture;

  @NonNull
  public final RecyclerView rvTimes;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView tvBusNumber;

  @NonNull
  public final TextView tvSearchLineStopResult;

  @NonNull
  public final TextView tvStopName;

  @NonNull
  public final TextView tvTitleRvTimes;

  /**
   * Reached only from bind, after each view and each nested binding has been checked or built, so
   * every field is non-null once an instance exists.
   */
  private FragmentStopTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull CheckBox btnFavorite,
      @NonNull ImageButton btnWarningMessage, @NonNull LinearLayout dividerRvTime,
      @NonNull ImageView ivBusLogo, @NonNull LayoutStopTimeGeolocalizationBinding layoutBusTime,
      @NonNull LayoutSelectDayBinding layoutChooseDay,
      @NonNull TripleSelectionButtonsBinding layoutTripleBuutonsSelection,
      @NonNull RecyclerView rvTimeDeparture, @NonNull RecyclerView rvTimes,
      @NonNull ScrollView scrollView2, @NonNull TextView tvBusNumber,
      @NonNull TextView tvSearchLineStopResult, @NonNull TextView tvStopName,
      @NonNull TextView tvTitleRvTimes) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFavorite = btnFavorite;
    this.btnWarningMessage = btnWarningMessage;
    this.dividerRvTime = dividerRvTime;
    this.ivBusLogo = ivBusLogo;
    this.layoutBusTime = layoutBusTime;
    this.layoutChooseDay = layoutChooseDay;
    this.layoutTripleBuutonsSelection = layoutTripleBuutonsSelection;
    this.rvTimeDeparture = rvTimeDeparture;
    this.rvTimes = rvTimes;
    this.scrollView2 = scrollView2;
    this.tvBusNumber = tvBusNumber;
    this.tvSearchLineStopResult = tvSearchLineStopResult;
    this.tvStopName = tvStopName;
    this.tvTitleRvTimes = tvTitleRvTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStopTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root detached for the
    // caller to add somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStopTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only supplies layout params, and with
    // attachToParent true it must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_stop_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflation passes through bind, so a layout missing any required id fails at inflation
    // time rather than on first use of a field.
    return bind(root);
  }

  @NonNull
  public static FragmentStopTimeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // id is set before each search, so when a null breaks out of the block it names the first
    // missing view in this order; views later in the list are not searched after that.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches below rootView, and the assignment casts its result, so a view
      // of the wrong class under this id throws ClassCastException rather than being treated as
      // missing.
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

      id = R.id.divider_rv_time;
      LinearLayout dividerRvTime = ViewBindings.findChildViewById(rootView, id);
      if (dividerRvTime == null) {
        break missingId;
      }

      id = R.id.iv_bus_logo;
      ImageView ivBusLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBusLogo == null) {
        break missingId;
      }

      id = R.id.layout_bus_time;
      // Looked up as a plain View because only its binding is kept; the null check comes before
      // the nested bind, so a missing include is reported here under its own id.
      View layoutBusTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutBusTime == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so a failure inside the included layout
      // comes from that type's bind and surfaces ahead of any missing view further down this list.
      LayoutStopTimeGeolocalizationBinding binding_layoutBusTime = LayoutStopTimeGeolocalizationBinding.bind(layoutBusTime);

      id = R.id.layout_choose_day;
      View layoutChooseDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseDay == null) {
        break missingId;
      }
      LayoutSelectDayBinding binding_layoutChooseDay = LayoutSelectDayBinding.bind(layoutChooseDay);

      id = R.id.layout_triple_buutons_selection;
      View layoutTripleBuutonsSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripleBuutonsSelection == null) {
        break missingId;
      }
      // Last of the three includes; like the others, it is bound on the spot, and its binding
      // object, not the found view, is what goes to the constructor.
      TripleSelectionButtonsBinding binding_layoutTripleBuutonsSelection = TripleSelectionButtonsBinding.bind(layoutTripleBuutonsSelection);

      id = R.id.rv_time_departure;
      RecyclerView rvTimeDeparture = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeDeparture == null) {
        break missingId;
      }

      id = R.id.rv_times;
      RecyclerView rvTimes = ViewBindings.findChildViewById(rootView, id);
      if (rvTimes == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.tv_bus_number;
      TextView tvBusNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBusNumber == null) {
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

      id = R.id.tv_title_rv_times;
      TextView tvTitleRvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRvTimes == null) {
        break missingId;
      }

      // The root is cast only here, after all fifteen children and the three nested bindings are
      // in hand.
      return new FragmentStopTimeBinding((ConstraintLayout) rootView, btnBack, btnFavorite,
          btnWarningMessage, dividerRvTime, ivBusLogo, binding_layoutBusTime, binding_layoutChooseDay, binding_layoutTripleBuutonsSelection, rvTimeDeparture, rvTimes, scrollView2, tvBusNumber, tvSearchLineStopResult, tvStopName, tvTitleRvTimes);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message, and
    // throws Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the invariant that every public field is non-null; callers need no null
    // checks on them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
