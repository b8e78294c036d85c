/*
 * Binds the fragment_destination_search layout to typed fields: a search header with a text field
 * and a button, a progress bar, a locations list and a plain view. Both inflate overloads end in
 * bind, which looks up the six required children below the given root. bind returns them in one
 * object with final fields, or throws if any child is absent.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentDestinationSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final ConstraintLayout clSearchHeader;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvLocations;

  @NonNull
  public final View view;

  private FragmentDestinationSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSearch, @NonNull ConstraintLayout clSearchHeader,
      @NonNull EditText etSearch, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvLocations, @NonNull View view) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.clSearchHeader = clSearchHeader;
    this.etSearch = etSearch;
    this.progressBar = progressBar;
    this.rvLocations = rvLocations;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDestinationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDestinationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. When attachToParent is true the addView call below attaches
    // it, and a null parent there would throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_destination_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDestinationSearchBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id first and then searches rootView's descendants. A miss breaks out with
    // that id, so later views are not looked up.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.cl_search_header;
      ConstraintLayout clSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (clSearchHeader == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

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

      id = R.id.view;
      // The child with id view is bound as a bare View, so no subclass methods are exposed for it.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes rootView is a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentDestinationSearchBinding((ConstraintLayout) rootView, btnSearch,
          clSearchHeader, etSearch, progressBar, rvLocations, view);
    }
    // Example: a layout with every view except rv_locations fails after progressBar is found, and
    // the message names rv_locations.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
