/*
 * Gives typed references to the views of the travel planner layout so callers can reach each view
 * without looking it up by id. The inflate methods build the layout and pass its root to bind.
 * bind finds each required child by id and stops with a NullPointerException that names the first
 * id it could not find. The private constructor only stores the found views, and getRoot returns
 * the ConstraintLayout that the fragment should use as its view. Callers either call inflate, or
 * call bind on a view hierarchy that is already inflated.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Instances come only from inflate or bind, because the constructor is private, so every field is
 * set exactly once and never reassigned.
 */
public final class FragmentTravelPlannerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root it is given to ConstraintLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetContainer;

  @NonNull
  public final Button btnAfficherPlus;

  @NonNull
  public final CheckBox btnFavorite;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final CoordinatorLayout clBottom;

  @NonNull
  public final ConstraintLayout clSearchFilter;

  @NonNull
  public final ConstraintLayout clSearchHeader;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibChange;

  @NonNull
  public final ImageButton ibFilter;

  @NonNull
  public final ImageView ivHorizontal;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final NestedScrollView nsvItineraries;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvItineraries;

  @NonNull
  public final RecyclerView rvMessages;

  /**
   * Typed as a plain View, so callers get only base View methods here unless they cast.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final ShimmerFrameLayout shimmerItinerariesContainer;

  @NonNull
  public final CardView spCont;

  @NonNull
  public final ImageView tripdialogCloseButton;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvFromClick;

  @NonNull
  public final TextView tvItineraries;

  @NonNull
  public final TextView tvMaintenant;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvToClick;

  @NonNull
  public final TextView tvTripMsgs;

  /**
   * The parameter order must match the argument order in bind's constructor call; a swap between
   * two views of the same type would still compile but would wire the wrong views.
   */
  private FragmentTravelPlannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomSheetContainer, @NonNull Button btnAfficherPlus,
      @NonNull CheckBox btnFavorite, @NonNull Button btnRefresh, @NonNull CoordinatorLayout clBottom,
      @NonNull ConstraintLayout clSearchFilter, @NonNull ConstraintLayout clSearchHeader,
      @NonNull ImageButton ibBack, @NonNull ImageButton ibChange, @NonNull ImageButton ibFilter,
      @NonNull ImageView ivHorizontal, @NonNull ImageView ivLine, @NonNull NestedScrollView nsvItineraries,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvItineraries,
      @NonNull RecyclerView rvMessages, @NonNull View shadow,
      @NonNull ShimmerFrameLayout shimmerItinerariesContainer, @NonNull CardView spCont,
      @NonNull ImageView tripdialogCloseButton, @NonNull TextView tvFrom,
      @NonNull TextView tvFromClick, @NonNull TextView tvItineraries, @NonNull TextView tvMaintenant,
      @NonNull TextView tvTo, @NonNull TextView tvToClick, @NonNull TextView tvTripMsgs) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.btnAfficherPlus = btnAfficherPlus;
    this.btnFavorite = btnFavorite;
    this.btnRefresh = btnRefresh;
    this.clBottom = clBottom;
    this.clSearchFilter = clSearchFilter;
    this.clSearchHeader = clSearchHeader;
    this.ibBack = ibBack;
    this.ibChange = ibChange;
    this.ibFilter = ibFilter;
    this.ivHorizontal = ivHorizontal;
    this.ivLine = ivLine;
    this.nsvItineraries = nsvItineraries;
    this.pbLoading = pbLoading;
    this.rvItineraries = rvItineraries;
    this.rvMessages = rvMessages;
    this.shadow = shadow;
    this.shimmerItinerariesContainer = shimmerItinerariesContainer;
    this.spCont = spCont;
    this.tripdialogCloseButton = tripdialogCloseButton;
    this.tvFrom = tvFrom;
    this.tvFromClick = tvFromClick;
    this.tvItineraries = tvItineraries;
    this.tvMaintenant = tvMaintenant;
    this.tvTo = tvTo;
    this.tvToClick = tvToClick;
    this.tvTripMsgs = tvTripMsgs;
  }

  /**
   * Returns the same root instance on every call, the one that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attachToParent false, so the inflated root has no parent and no
   * LayoutParams built from a container.
   */
  @NonNull
  public static FragmentTravelPlannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, then attaches by hand, so that root is the layout's
    // own top view and not the parent. The parent is still passed so that the root gets
    // LayoutParams matching that container.
    View root = inflater.inflate(R.layout.fragment_travel_planner, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a view that is already inflated. Every required child must exist somewhere under
   * rootView, and rootView itself must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentTravelPlannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so a single error path after the block serves all 27 lookups. Reaching the end of
    // the block means every view was found.
    missingId: {
      id = R.id.bottomSheetContainer;
      // findChildViewById searches the descendants of rootView. Its generic result is cast to the
      // declared local type, so a view that has this id but a different class causes a
      // ClassCastException here, not a null.
      FrameLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so the error names the first missing id in that order. For
      // example, if both tv_from and tv_to are absent, only tv_from is reported.
      id = R.id.btn_afficher_plus;
      Button btnAfficherPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnAfficherPlus == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      CheckBox btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      CoordinatorLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_search_filter;
      ConstraintLayout clSearchFilter = ViewBindings.findChildViewById(rootView, id);
      if (clSearchFilter == null) {
        break missingId;
      }

      id = R.id.cl_search_header;
      ConstraintLayout clSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (clSearchHeader == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_change;
      ImageButton ibChange = ViewBindings.findChildViewById(rootView, id);
      if (ibChange == null) {
        break missingId;
      }

      id = R.id.ib_filter;
      ImageButton ibFilter = ViewBindings.findChildViewById(rootView, id);
      if (ibFilter == null) {
        break missingId;
      }

      id = R.id.iv_horizontal;
      ImageView ivHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.nsv_itineraries;
      NestedScrollView nsvItineraries = ViewBindings.findChildViewById(rootView, id);
      if (nsvItineraries == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_itineraries;
      RecyclerView rvItineraries = ViewBindings.findChildViewById(rootView, id);
      if (rvItineraries == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.shadow;
      // Because this local is typed as View, any view class with this id is accepted.
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.shimmer_itineraries_container;
      // ShimmerFrameLayout comes from the Facebook shimmer library, so the layout must declare
      // that class under this id for the cast to succeed.
      ShimmerFrameLayout shimmerItinerariesContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItinerariesContainer == null) {
        break missingId;
      }

      id = R.id.sp_cont;
      CardView spCont = ViewBindings.findChildViewById(rootView, id);
      if (spCont == null) {
        break missingId;
      }

      id = R.id.tripdialog_close_button;
      ImageView tripdialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (tripdialogCloseButton == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_from_click;
      TextView tvFromClick = ViewBindings.findChildViewById(rootView, id);
      if (tvFromClick == null) {
        break missingId;
      }

      id = R.id.tv_itineraries;
      TextView tvItineraries = ViewBindings.findChildViewById(rootView, id);
      if (tvItineraries == null) {
        break missingId;
      }

      id = R.id.tv_maintenant;
      TextView tvMaintenant = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenant == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_to_click;
      TextView tvToClick = ViewBindings.findChildViewById(rootView, id);
      if (tvToClick == null) {
        break missingId;
      }

      id = R.id.tv_trip_msgs;
      TextView tvTripMsgs = ViewBindings.findChildViewById(rootView, id);
      if (tvTripMsgs == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all children are found, so a wrong root type
      // shows up as a ClassCastException and not as a missing-id error.
      return new FragmentTravelPlannerBinding((ConstraintLayout) rootView, bottomSheetContainer,
          btnAfficherPlus, btnFavorite, btnRefresh, clBottom, clSearchFilter, clSearchHeader, ibBack,
          ibChange, ibFilter, ivHorizontal, ivLine, nsvItineraries, pbLoading, rvItineraries,
          rvMessages, shadow, shimmerItinerariesContainer, spCont, tripdialogCloseButton, tvFrom,
          tvFromClick, tvItineraries, tvMaintenant, tvTo, tvToClick, tvTripMsgs);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // package:type/entry name for the message. This local shares its name with the block label,
    // which Java allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown straight to the caller of bind or inflate, so a layout that lacks a required view
    // fails at binding time and not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
