/*
 * Holds typed, non-null references to the eleven child views of the fragment_favorite_stop_details
 * layout, among them a ShimmerFrameLayout from the Facebook Shimmer library. Both inflate methods
 * pass the inflated root to bind, which looks up each child by ID and calls the private
 * constructor only when all of them exist. If any child is absent, bind throws and names that
 * view. getRoot returns the root ConstraintLayout held in the private field.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentFavoriteStopDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAfficherPlus;

  @NonNull
  public final ImageButton btnBackStopFavorite;

  /**
   * Typed as CheckBox, so callers read and set a checked state on it rather than only handling
   * clicks.
   */
  @NonNull
  public final CheckBox btnFavorite;

  @NonNull
  public final ImageButton btnStopLines;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final NestedScrollView nsvNextDepartures;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvStopFavoriteDepartures;

  /**
   * Comes from the Shimmer library rather than the Android framework, but bind finds it with the
   * same ID lookup as the other views.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerTransportationItemViewContainer;

  @NonNull
  public final TextView tvNextDepartures;

  @NonNull
  public final TextView tvStopName;

  /**
   * Private, so the only way to get an instance is through bind, after all eleven lookups have
   * succeeded.
   */
  private FragmentFavoriteStopDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAfficherPlus, @NonNull ImageButton btnBackStopFavorite,
      @NonNull CheckBox btnFavorite, @NonNull ImageButton btnStopLines,
      @NonNull ConstraintLayout llTitle, @NonNull NestedScrollView nsvNextDepartures,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvStopFavoriteDepartures,
      @NonNull ShimmerFrameLayout shimmerTransportationItemViewContainer,
      @NonNull TextView tvNextDepartures, @NonNull TextView tvStopName) {
    this.rootView = rootView;
    this.btnAfficherPlus = btnAfficherPlus;
    this.btnBackStopFavorite = btnBackStopFavorite;
    this.btnFavorite = btnFavorite;
    this.btnStopLines = btnStopLines;
    this.llTitle = llTitle;
    this.nsvNextDepartures = nsvNextDepartures;
    this.pbLoading = pbLoading;
    this.rvStopFavoriteDepartures = rvStopFavoriteDepartures;
    this.shimmerTransportationItemViewContainer = shimmerTransportationItemViewContainer;
    this.tvNextDepartures = tvNextDepartures;
    this.tvStopName = tvStopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteStopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller decides where the returned root is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteStopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: attaching would make inflate return the parent, but bind
    // needs the layout root. When attachToParent is true, the root is added manually afterwards.
    View root = inflater.inflate(R.layout.fragment_favorite_stop_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteStopDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so leaving this block by break keeps the ID of the first
    // view that was not found. Leaving by return skips the error path below.
    missingId: {
      id = R.id.btn_afficher_plus;
      Button btnAfficherPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnAfficherPlus == null) {
        break missingId;
      }

      id = R.id.btn_back_stop_favorite;
      ImageButton btnBackStopFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnBackStopFavorite == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      CheckBox btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_stop_lines;
      ImageButton btnStopLines = ViewBindings.findChildViewById(rootView, id);
      if (btnStopLines == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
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

      id = R.id.rv_stop_favorite_departures;
      RecyclerView rvStopFavoriteDepartures = ViewBindings.findChildViewById(rootView, id);
      if (rvStopFavoriteDepartures == null) {
        break missingId;
      }

      id = R.id.shimmer_transportation_item_view_container;
      // findChildViewById is generic, so no cast is written here, but a view of a different class
      // under this ID would still fail with ClassCastException at this assignment.
      ShimmerFrameLayout shimmerTransportationItemViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTransportationItemViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_next_departures;
      TextView tvNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (tvNextDepartures == null) {
        break missingId;
      }

      id = R.id.tv_stop_name;
      TextView tvStopName = ViewBindings.findChildViewById(rootView, id);
      if (tvStopName == null) {
        break missingId;
      }

      // Assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentFavoriteStopDetailsBinding((ConstraintLayout) rootView, btnAfficherPlus,
          btnBackStopFavorite, btnFavorite, btnStopLines, llTitle, nsvNextDepartures, pbLoading,
          rvStopFavoriteDepartures, shimmerTransportationItemViewContainer, tvNextDepartures,
          tvStopName);
    }
    // getResourceName converts the stored int ID into its package:id/name form, so the exception
    // message identifies exactly which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
