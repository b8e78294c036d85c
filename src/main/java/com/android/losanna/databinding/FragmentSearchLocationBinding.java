/*
 * Wraps the fragment_search_location layout in typed fields for a location search screen,
 * including a header, an input, a list, a progress bar and a nested binding for the view under
 * lyt_my_position. Either inflate overload builds the hierarchy and calls bind. bind looks up ten
 * views in order, wraps the lyt_my_position view with LayoutMyPositionBinding.bind as soon as it
 * is found, and builds this object only if every lookup succeeds. Otherwise it throws, naming the
 * first missing ID.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentSearchLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBackLocation;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final ConstraintLayout clSearchHeader;

  @NonNull
  public final EditText etSearchLocation;

  /**
   * A nested binding rather than a View: bind wraps the view found under lyt_my_position with
   * LayoutMyPositionBinding.bind and stores the result here.
   */
  @NonNull
  public final LayoutMyPositionBinding lytMyPosition;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvLocations;

  @NonNull
  public final View spCont;

  @NonNull
  public final TextView tvRecAddress;

  /**
   * Bound to the ID named view and typed only as a plain View.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private FragmentSearchLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBackLocation, @NonNull ImageButton btnCancel,
      @NonNull ConstraintLayout clSearchHeader, @NonNull EditText etSearchLocation,
      @NonNull LayoutMyPositionBinding lytMyPosition, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvLocations, @NonNull View spCont, @NonNull TextView tvRecAddress,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnBackLocation = btnBackLocation;
    this.btnCancel = btnCancel;
    this.clSearchHeader = clSearchHeader;
    this.etSearchLocation = etSearchLocation;
    this.lytMyPosition = lytMyPosition;
    this.progressBar = progressBar;
    this.rvLocations = rvLocations;
    this.spCont = spCont;
    this.tvRecAddress = tvRecAddress;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root. When attachToParent is true,
    // the view is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLocationBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to that lookup's ID, so the throw
    // can report it.
    missingId: {
      id = R.id.btn_back_location;
      ImageButton btnBackLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnBackLocation == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cl_search_header;
      ConstraintLayout clSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (clSearchHeader == null) {
        break missingId;
      }

      id = R.id.et_searchLocation;
      EditText etSearchLocation = ViewBindings.findChildViewById(rootView, id);
      if (etSearchLocation == null) {
        break missingId;
      }

      id = R.id.lyt_my_position;
      View lytMyPosition = ViewBindings.findChildViewById(rootView, id);
      if (lytMyPosition == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root view is found, before the remaining five
      // lookups run. It is therefore created even if a later lookup then fails.
      LayoutMyPositionBinding binding_lytMyPosition = LayoutMyPositionBinding.bind(lytMyPosition);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_locations;
      RecyclerView rvLocations = ViewBindings.findChildViewById(rootView, id);
      if (rvLocations == null) {
        break missingId;
      }

      id = R.id.sp_cont;
      View spCont = ViewBindings.findChildViewById(rootView, id);
      if (spCont == null) {
        break missingId;
      }

      id = R.id.tv_rec_address;
      TextView tvRecAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRecAddress == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The outer root must be a ConstraintLayout for the
      // cast to succeed, and the nested binding is passed in place of the raw view.
      return new FragmentSearchLocationBinding((ConstraintLayout) rootView, btnBackLocation,
          btnCancel, clSearchHeader, etSearchLocation, binding_lytMyPosition, progressBar,
          rvLocations, spCont, tvRecAddress, view);
    }
    // Example: if tv_rec_address is missing, the lookups up to sp_cont succeed and id holds
    // R.id.tv_rec_address. The message then ends with its full resource name, finishing in
    // id/tv_rec_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
