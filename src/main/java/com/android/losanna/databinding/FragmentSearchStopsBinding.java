/*
 * Binds the twelve id-bearing views of the fragment_search_stops layout, including a shimmer
 * container, a Material text-input wrapper, a nested scroll view and two RecyclerViews, to typed
 * final fields. Both inflate overloads end in bind. bind looks the views up one by one under the
 * root and builds the binding only if all are present, otherwise throwing with the first absent
 * id. getRoot returns the top ConstraintLayout that holds the whole tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * This class holds references (bindings) to all views with IDs in the
 * layout file.
 *
 * Use FragmentSearchStopsBinding.inflate to create a new instance.
 */
public final class FragmentSearchStopsBinding implements ViewBinding {
  /**
   * Only the root stays private; every other view is exposed as a public final field so callers
   * touch it directly without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aroundStopLayout;

  @NonNull
  public final ImageButton btnBackStopLine;

  @NonNull
  public final ConstraintLayout clSearchHeader;

  @NonNull
  public final EditText etSearchLineStops;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAroundYouStops;

  @NonNull
  public final RecyclerView rvStops;

  @NonNull
  public final ShimmerFrameLayout shimmerStopTimetable;

  @NonNull
  public final NestedScrollView svParent;

  @NonNull
  public final TextInputLayout tilSearch;

  @NonNull
  public final TextView tvAroundYou;

  @NonNull
  public final TextView tvRecent;

  /**
   * Private so that instances come only from bind, where each argument has already been checked
   * against null.
   */
  private FragmentSearchStopsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aroundStopLayout, @NonNull ImageButton btnBackStopLine,
      @NonNull ConstraintLayout clSearchHeader, @NonNull EditText etSearchLineStops,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvAroundYouStops,
      @NonNull RecyclerView rvStops, @NonNull ShimmerFrameLayout shimmerStopTimetable,
      @NonNull NestedScrollView svParent, @NonNull TextInputLayout tilSearch,
      @NonNull TextView tvAroundYou, @NonNull TextView tvRecent) {
    this.rootView = rootView;
    this.aroundStopLayout = aroundStopLayout;
    this.btnBackStopLine = btnBackStopLine;
    this.clSearchHeader = clSearchHeader;
    this.etSearchLineStops = etSearchLineStops;
    this.progressBar = progressBar;
    this.rvAroundYouStops = rvAroundYouStops;
    this.rvStops = rvStops;
    this.shimmerStopTimetable = shimmerStopTimetable;
    this.svParent = svParent;
    this.tilSearch = tilSearch;
    this.tvAroundYou = tvAroundYou;
    this.tvRecent = tvRecent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchStopsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root's layout params come only from the layout file,
    // not from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchStopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent is passed only so the inflater can give the root
    // matching layout params, and addView below does the attaching. Asking to attach with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search_stops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchStopsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups stop at the first null: a layout that lacks tv_recent but has the other eleven views
    // gets all eleven found, then exits here with id set to tv_recent's value.
    missingId: {
      id = R.id.around_stop_layout;
      ConstraintLayout aroundStopLayout = ViewBindings.findChildViewById(rootView, id);
      if (aroundStopLayout == null) {
        break missingId;
      }

      id = R.id.btn_back_stop_line;
      ImageButton btnBackStopLine = ViewBindings.findChildViewById(rootView, id);
      if (btnBackStopLine == null) {
        break missingId;
      }

      // cl_search_header and progressBar are ids other layouts use as well; the search runs only
      // under this rootView, so identical ids in other screens do not mix in.
      id = R.id.cl_search_header;
      ConstraintLayout clSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (clSearchHeader == null) {
        break missingId;
      }

      id = R.id.et_search_line_stops;
      EditText etSearchLineStops = ViewBindings.findChildViewById(rootView, id);
      if (etSearchLineStops == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_around_you_stops;
      RecyclerView rvAroundYouStops = ViewBindings.findChildViewById(rootView, id);
      if (rvAroundYouStops == null) {
        break missingId;
      }

      id = R.id.rv_stops;
      RecyclerView rvStops = ViewBindings.findChildViewById(rootView, id);
      if (rvStops == null) {
        break missingId;
      }

      id = R.id.shimmer_stop_timetable;
      // findChildViewById is generic and its result is cast to the declared type on assignment, so
      // a view with this id but another class throws ClassCastException instead of breaking out.
      ShimmerFrameLayout shimmerStopTimetable = ViewBindings.findChildViewById(rootView, id);
      if (shimmerStopTimetable == null) {
        break missingId;
      }

      id = R.id.sv_parent;
      NestedScrollView svParent = ViewBindings.findChildViewById(rootView, id);
      if (svParent == null) {
        break missingId;
      }

      id = R.id.til_search;
      TextInputLayout tilSearch = ViewBindings.findChildViewById(rootView, id);
      if (tilSearch == null) {
        break missingId;
      }

      id = R.id.tv_around_you;
      TextView tvAroundYou = ViewBindings.findChildViewById(rootView, id);
      if (tvAroundYou == null) {
        break missingId;
      }

      id = R.id.tv_recent;
      TextView tvRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout requires the layout's top element to be exactly that
      // type or a subclass of it.
      return new FragmentSearchStopsBinding((ConstraintLayout) rootView, aroundStopLayout,
          btnBackStopLine, clSearchHeader, etSearchLineStops, progressBar, rvAroundYouStops,
          rvStops, shimmerStopTimetable, svParent, tilSearch, tvAroundYou, tvRecent);
    }
    // Reached only through a break, so id always holds the first absent view's id when the name is
    // resolved for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
