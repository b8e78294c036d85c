/*
 * Holds typed references to the departures-board page layout: title and destination texts, a geo
 * error text, the departures list, a shimmer placeholder, an edit icon, and an included
 * network-error layout. inflate creates the layout detached and passes its root to bind. bind
 * looks up each required id in turn and wraps the included layout in its own binding. It then
 * returns the holder, or throws a NullPointerException naming the first id it could not find.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentTableauDepartsPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView geoErrorTv;

  /**
   * Nested binding for the included network-error layout; its inner views are reached through this
   * object, not as fields of this class.
   */
  @NonNull
  public final LayoutTableauDepartNetworkErrorBinding layoutNetworkError;

  @NonNull
  public final ImageView lytEditTDPref;

  @NonNull
  public final RecyclerView rvDepartures;

  @NonNull
  public final ShimmerFrameLayout shimmerTableauDeparts;

  @NonNull
  public final TextView tdPageTitle;

  @NonNull
  public final TextView tvDestination;

  private FragmentTableauDepartsPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView geoErrorTv, @NonNull LayoutTableauDepartNetworkErrorBinding layoutNetworkError,
      @NonNull ImageView lytEditTDPref, @NonNull RecyclerView rvDepartures,
      @NonNull ShimmerFrameLayout shimmerTableauDeparts, @NonNull TextView tdPageTitle,
      @NonNull TextView tvDestination) {
    this.rootView = rootView;
    this.geoErrorTv = geoErrorTv;
    this.layoutNetworkError = layoutNetworkError;
    this.lytEditTDPref = lytEditTDPref;
    this.rvDepartures = rvDepartures;
    this.shimmerTableauDeparts = shimmerTableauDeparts;
    this.tdPageTitle = tdPageTitle;
    this.tvDestination = tvDestination;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTableauDepartsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTableauDepartsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root instead of parent, so bind
    // searches the right view. Attaching is done separately with addView, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tableau_departs_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTableauDepartsPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so after a break id names the absent view. The
      // generic result is cast to the declared widget type at assignment, so an id that belongs to
      // another widget class throws ClassCastException instead.
      id = R.id.geo_error_tv;
      TextView geoErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (geoErrorTv == null) {
        break missingId;
      }

      id = R.id.layout_network_error;
      // The include is fetched as a plain View and only then converted. If it is absent, the usual
      // missing-id path runs; if present, its nested bind runs before later ids are checked.
      View layoutNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkError == null) {
        break missingId;
      }
      LayoutTableauDepartNetworkErrorBinding binding_layoutNetworkError = LayoutTableauDepartNetworkErrorBinding.bind(layoutNetworkError);

      id = R.id.lytEditTDPref;
      ImageView lytEditTDPref = ViewBindings.findChildViewById(rootView, id);
      if (lytEditTDPref == null) {
        break missingId;
      }

      id = R.id.rv_departures;
      RecyclerView rvDepartures = ViewBindings.findChildViewById(rootView, id);
      if (rvDepartures == null) {
        break missingId;
      }

      id = R.id.shimmer_tableau_departs;
      ShimmerFrameLayout shimmerTableauDeparts = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTableauDeparts == null) {
        break missingId;
      }

      id = R.id.td_page_title;
      TextView tdPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tdPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_destination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      // rootView is cast only here, after every child was found, so a root that is not a
      // ConstraintLayout fails only once all lookups have passed.
      return new FragmentTableauDepartsPageBinding((ConstraintLayout) rootView, geoErrorTv,
          binding_layoutNetworkError, lytEditTDPref, rvDepartures, shimmerTableauDeparts,
          tdPageTitle, tvDestination);
    }
    // Example: every view is present except rv_departures, so control breaks with id equal to
    // R.id.rv_departures and the text becomes the fixed prefix plus that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
