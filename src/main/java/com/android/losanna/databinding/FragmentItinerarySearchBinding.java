/*
 * Keeps typed references to the four required views of the fragment_itinerary_search layout. Both
 * inflate methods go through bind, which looks up each id in order and either returns an instance
 * holding all four views or throws a NullPointerException naming the first missing one.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * The constructor is private, so bind is the only source of instances, and each field has already
 * been checked to be non-null.
 */
public final class FragmentItinerarySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchHeader;

  @NonNull
  public final EditText etToAddress;

  @NonNull
  public final RecyclerView rvItineraries;

  /**
   * Typed as a plain View, so the lookup for this field accepts a view of any class.
   */
  @NonNull
  public final View view;

  private FragmentItinerarySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchHeader, @NonNull EditText etToAddress,
      @NonNull RecyclerView rvItineraries, @NonNull View view) {
    this.rootView = rootView;
    this.clSearchHeader = clSearchHeader;
    this.etToAddress = etToAddress;
    this.rvItineraries = rvItineraries;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItinerarySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItinerarySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_itinerary_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItinerarySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id left at that lookup's value; for example,
    // if et_to_address and view are both missing, et_to_address is reported.
    missingId: {
      id = R.id.cl_search_header;
      ConstraintLayout clSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (clSearchHeader == null) {
        break missingId;
      }

      id = R.id.et_to_address;
      EditText etToAddress = ViewBindings.findChildViewById(rootView, id);
      if (etToAddress == null) {
        break missingId;
      }

      id = R.id.rv_itineraries;
      RecyclerView rvItineraries = ViewBindings.findChildViewById(rootView, id);
      if (rvItineraries == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all four lookups succeed.
      return new FragmentItinerarySearchBinding((ConstraintLayout) rootView, clSearchHeader,
          etToAddress, rvItineraries, view);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
