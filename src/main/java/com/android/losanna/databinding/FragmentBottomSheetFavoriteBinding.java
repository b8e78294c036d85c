/*
 * Holds typed references to the fragment_bottom_sheet_favorite layout: its ConstraintLayout root,
 * three add buttons, a close button, a frame and a title. Use the inflate methods to build the
 * view tree, or call bind with an existing tree. bind fetches each child by id in declaration
 * order, then stores them all through the private constructor. Construction succeeds only once all
 * six lookups succeed; otherwise bind throws with the name of the missing id.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentBottomSheetFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddFavoritesAddress;

  @NonNull
  public final Button btnAddFavoritesArrival;

  @NonNull
  public final Button btnAddFavoritesItinerary;

  @NonNull
  public final ImageButton btnCloseFavorite;

  @NonNull
  public final FrameLayout favoriteBottomSheet;

  @NonNull
  public final TextView textFavoriteTitle;

  /**
   * Private, so bind is the only caller in this class. Every argument has already been checked for
   * null there.
   */
  private FragmentBottomSheetFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddFavoritesAddress, @NonNull Button btnAddFavoritesArrival,
      @NonNull Button btnAddFavoritesItinerary, @NonNull ImageButton btnCloseFavorite,
      @NonNull FrameLayout favoriteBottomSheet, @NonNull TextView textFavoriteTitle) {
    this.rootView = rootView;
    this.btnAddFavoritesAddress = btnAddFavoritesAddress;
    this.btnAddFavoritesArrival = btnAddFavoritesArrival;
    this.btnAddFavoritesItinerary = btnAddFavoritesItinerary;
    this.btnCloseFavorite = btnCloseFavorite;
    this.favoriteBottomSheet = favoriteBottomSheet;
    this.textFavoriteTitle = textFavoriteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false to the inflater, and attaching is done by hand afterwards, so
   * the method can return the layout's own root for bind. When attachToParent is true, parent is
   * where the root is added.
   */
  @NonNull
  public static FragmentBottomSheetFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetFavoriteBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Each step first writes id and then looks it up, so a break leaves the failing id in place.
    // For example, with btn_close_favorite absent, the three add buttons are found first and
    // btn_close_favorite is reported.
    missingId: {
      id = R.id.btn_add_favorites_address;
      Button btnAddFavoritesAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFavoritesAddress == null) {
        break missingId;
      }

      id = R.id.btn_add_favorites_arrival;
      Button btnAddFavoritesArrival = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFavoritesArrival == null) {
        break missingId;
      }

      id = R.id.btn_add_favorites_itinerary;
      Button btnAddFavoritesItinerary = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFavoritesItinerary == null) {
        break missingId;
      }

      id = R.id.btn_close_favorite;
      ImageButton btnCloseFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseFavorite == null) {
        break missingId;
      }

      id = R.id.favorite_bottom_sheet;
      FrameLayout favoriteBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBottomSheet == null) {
        break missingId;
      }

      id = R.id.text_favorite_title;
      TextView textFavoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFavoriteTitle == null) {
        break missingId;
      }

      // Casting the root here requires the bound view itself to be the layout's ConstraintLayout,
      // not one of its children or containers.
      return new FragmentBottomSheetFavoriteBinding((ConstraintLayout) rootView,
          btnAddFavoritesAddress, btnAddFavoritesArrival, btnAddFavoritesItinerary, btnCloseFavorite,
          favoriteBottomSheet, textFavoriteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException whose text ends with the resource name from
    // the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
