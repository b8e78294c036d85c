/*
 * Holds typed references to the maps layout's root and sixteen public fields, one of which is a
 * nested binding for an included block of direction buttons. inflate builds the tree and passes
 * its root to bind, and bind can also be called on an existing tree. bind looks up each required
 * id in a fixed order, stops at the first absent one and throws a NullPointerException with that
 * id's resource name, so a constructed instance never holds a missing view. The included layout is
 * found as a plain view first and then handed to its own binding's bind, and the field stores that
 * nested object.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentMapsBinding implements ViewBinding {
  /**
   * The same view object that was given to bind and is returned by getRoot; it is the layout's
   * root, not one of the looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetContainer;

  @NonNull
  public final ImageButton btnFilters;

  /**
   * Typed as ImageView, not ImageButton, so only ImageView members are reachable through it.
   */
  @NonNull
  public final ImageView btnMapsBack;

  @NonNull
  public final ImageButton btnReCenterMap;

  /**
   * Holds a binding object built over the included view, not the view itself.
   */
  @NonNull
  public final ChooseDirectionsButtonsBinding chooseDirectionLayout;

  @NonNull
  public final CoordinatorLayout clBottom;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final RecyclerView rvDepartures;

  @NonNull
  public final RecyclerView rvStops;

  @NonNull
  public final LinearLayout searchBar;

  /**
   * Typed as a plain View, so only View members are reachable through it.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final ShimmerFrameLayout shimmerTransportationMaps;

  @NonNull
  public final TextView tvAroundYou;

  @NonNull
  public final TextView txtSrc;

  private FragmentMapsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomSheetContainer, @NonNull ImageButton btnFilters,
      @NonNull ImageView btnMapsBack, @NonNull ImageButton btnReCenterMap,
      @NonNull ChooseDirectionsButtonsBinding chooseDirectionLayout,
      @NonNull CoordinatorLayout clBottom, @NonNull ImageView ivSearch,
      @NonNull LinearLayout linearLayout3, @NonNull FragmentContainerView map,
      @NonNull RecyclerView rvDepartures, @NonNull RecyclerView rvStops,
      @NonNull LinearLayout searchBar, @NonNull View shadow,
      @NonNull ShimmerFrameLayout shimmerTransportationMaps, @NonNull TextView tvAroundYou,
      @NonNull TextView txtSrc) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.btnFilters = btnFilters;
    this.btnMapsBack = btnMapsBack;
    this.btnReCenterMap = btnReCenterMap;
    this.chooseDirectionLayout = chooseDirectionLayout;
    this.clBottom = clBottom;
    this.ivSearch = ivSearch;
    this.linearLayout3 = linearLayout3;
    this.map = map;
    this.rvDepartures = rvDepartures;
    this.rvStops = rvStops;
    this.searchBar = searchBar;
    this.shadow = shadow;
    this.shimmerTransportationMaps = shimmerTransportationMaps;
    this.tvAroundYou = tvAroundYou;
    this.txtSrc = txtSrc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's XML layout params are dropped and the caller must
    // supply params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent shape the root's layout
    // params, while attachment is done by addView; attachToParent true with a null parent fails
    // there with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomSheetContainer;
      FrameLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.btn_filters;
      ImageButton btnFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnFilters == null) {
        break missingId;
      }

      id = R.id.btn_maps_back;
      ImageView btnMapsBack = ViewBindings.findChildViewById(rootView, id);
      if (btnMapsBack == null) {
        break missingId;
      }

      id = R.id.btn_re_center_map;
      ImageButton btnReCenterMap = ViewBindings.findChildViewById(rootView, id);
      if (btnReCenterMap == null) {
        break missingId;
      }

      id = R.id.choose_direction_layout;
      // Looked up as a plain View because it is the root of an included layout, which gets its own
      // binding on the next step.
      View chooseDirectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseDirectionLayout == null) {
        break missingId;
      }
      // Runs the nested binding's lookups right away; any exception from it leaves this method
      // before cl_bottom and the later ids are checked.
      ChooseDirectionsButtonsBinding binding_chooseDirectionLayout = ChooseDirectionsButtonsBinding.bind(chooseDirectionLayout);

      id = R.id.cl_bottom;
      CoordinatorLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rv_departures;
      RecyclerView rvDepartures = ViewBindings.findChildViewById(rootView, id);
      if (rvDepartures == null) {
        break missingId;
      }

      id = R.id.rv_stops;
      RecyclerView rvStops = ViewBindings.findChildViewById(rootView, id);
      if (rvStops == null) {
        break missingId;
      }

      id = R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.shimmer_transportation_maps;
      // findChildViewById is generic, so a view with this id but of another type causes a
      // ClassCastException on this assignment instead of taking the null path.
      ShimmerFrameLayout shimmerTransportationMaps = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTransportationMaps == null) {
        break missingId;
      }

      id = R.id.tv_around_you;
      TextView tvAroundYou = ViewBindings.findChildViewById(rootView, id);
      if (tvAroundYou == null) {
        break missingId;
      }

      id = R.id.txtSrc;
      TextView txtSrc = ViewBindings.findChildViewById(rootView, id);
      if (txtSrc == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw included view, to the constructor; the cast
      // requires a ConstraintLayout root.
      return new FragmentMapsBinding((ConstraintLayout) rootView, bottomSheetContainer, btnFilters,
          btnMapsBack, btnReCenterMap, binding_chooseDirectionLayout, clBottom, ivSearch,
          linearLayout3, map, rvDepartures, rvStops, searchBar, shadow, shimmerTransportationMaps,
          tvAroundYou, txtSrc);
    }
    // id holds the last id assigned before the break, so if search_bar and txtSrc are both
    // missing, only search_bar is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
