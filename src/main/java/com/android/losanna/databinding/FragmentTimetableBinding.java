/*
 * Holds typed references to the timetable screen layout, whose root is a ConstraintLayout. Its
 * fields cover five lists for nearby stops, recent lines and stops, and searched lines and stops,
 * plus a shimmer placeholder, labels, two nested ConstraintLayouts, and three included layouts
 * (two tab buttons and a search bar). inflate creates the layout detached and passes its root to
 * bind. bind looks up each id in field order and wraps every include in its own nested binding. It
 * then returns the holder, or throws a NullPointerException naming the first id that was absent.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentTimetableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the first included tab-button layout; its inner views are reached through
   * this object.
   */
  @NonNull
  public final TabButtonActive1Binding firstTabActive;

  /**
   * Five separate RecyclerView fields, each bound from its own id, so adapters and visibility are
   * set per list.
   */
  @NonNull
  public final RecyclerView rvAroundYouStops;

  @NonNull
  public final RecyclerView rvRecentLines;

  @NonNull
  public final RecyclerView rvRecentStops;

  @NonNull
  public final RecyclerView rvSearchLines;

  @NonNull
  public final RecyclerView rvSearchStops;

  /**
   * Nested binding for the included search bar; its inner views are reached through this object.
   */
  @NonNull
  public final SearchBarLayoutBinding searchBarLayout;

  /**
   * Nested binding for the second included tab-button layout; its type differs from that of
   * firstTabActive.
   */
  @NonNull
  public final TabButtonActive2Binding secondTabActive;

  @NonNull
  public final ShimmerFrameLayout shimmerStopTimetable;

  @NonNull
  public final ConstraintLayout stopLayout;

  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvAroundYou;

  @NonNull
  public final TextView tvRecent;

  private FragmentTimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabButtonActive1Binding firstTabActive, @NonNull RecyclerView rvAroundYouStops,
      @NonNull RecyclerView rvRecentLines, @NonNull RecyclerView rvRecentStops,
      @NonNull RecyclerView rvSearchLines, @NonNull RecyclerView rvSearchStops,
      @NonNull SearchBarLayoutBinding searchBarLayout,
      @NonNull TabButtonActive2Binding secondTabActive,
      @NonNull ShimmerFrameLayout shimmerStopTimetable, @NonNull ConstraintLayout stopLayout,
      @NonNull ConstraintLayout tabLayout, @NonNull TextView textView,
      @NonNull TextView tvAroundYou, @NonNull TextView tvRecent) {
    this.rootView = rootView;
    this.firstTabActive = firstTabActive;
    this.rvAroundYouStops = rvAroundYouStops;
    this.rvRecentLines = rvRecentLines;
    this.rvRecentStops = rvRecentStops;
    this.rvSearchLines = rvSearchLines;
    this.rvSearchStops = rvSearchStops;
    this.searchBarLayout = searchBarLayout;
    this.secondTabActive = secondTabActive;
    this.shimmerStopTimetable = shimmerStopTimetable;
    this.stopLayout = stopLayout;
    this.tabLayout = tabLayout;
    this.textView = textView;
    this.tvAroundYou = tvAroundYou;
    this.tvRecent = tvRecent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root rather than parent; bind needs
    // that root. When attachToParent is true, the root is added with addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimetableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the failing id. Included
      // layouts are fetched as plain Views and converted right after their null check.
      id = R.id.first_tab_active;
      View firstTabActive = ViewBindings.findChildViewById(rootView, id);
      if (firstTabActive == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, so an exception from it leaves
      // this method before any later lookup.
      TabButtonActive1Binding binding_firstTabActive = TabButtonActive1Binding.bind(firstTabActive);

      id = R.id.rv_around_you_stops;
      RecyclerView rvAroundYouStops = ViewBindings.findChildViewById(rootView, id);
      if (rvAroundYouStops == null) {
        break missingId;
      }

      id = R.id.rv_recent_lines;
      RecyclerView rvRecentLines = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentLines == null) {
        break missingId;
      }

      id = R.id.rv_recent_stops;
      RecyclerView rvRecentStops = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentStops == null) {
        break missingId;
      }

      id = R.id.rv_search_lines;
      RecyclerView rvSearchLines = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchLines == null) {
        break missingId;
      }

      id = R.id.rv_search_stops;
      RecyclerView rvSearchStops = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchStops == null) {
        break missingId;
      }

      id = R.id.search_bar_layout;
      // If the search bar include is absent, the missing-id path reports search_bar_layout, as it
      // does for an ordinary view.
      View searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }
      SearchBarLayoutBinding binding_searchBarLayout = SearchBarLayoutBinding.bind(searchBarLayout);

      id = R.id.second_tab_active;
      View secondTabActive = ViewBindings.findChildViewById(rootView, id);
      if (secondTabActive == null) {
        break missingId;
      }
      TabButtonActive2Binding binding_secondTabActive = TabButtonActive2Binding.bind(secondTabActive);

      id = R.id.shimmer_stop_timetable;
      ShimmerFrameLayout shimmerStopTimetable = ViewBindings.findChildViewById(rootView, id);
      if (shimmerStopTimetable == null) {
        break missingId;
      }

      id = R.id.stop_layout;
      ConstraintLayout stopLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The generic lookup is cast to TextView at assignment, so an id that belongs to another
      // widget class throws ClassCastException rather than taking the missing-id path.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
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

      // rootView is cast to ConstraintLayout only after every child and nested binding succeeded,
      // so a root of another type fails only at this point.
      return new FragmentTimetableBinding((ConstraintLayout) rootView, binding_firstTabActive,
          rvAroundYouStops, rvRecentLines, rvRecentStops, rvSearchLines, rvSearchStops,
          binding_searchBarLayout, binding_secondTabActive, shimmerStopTimetable, stopLayout,
          tabLayout, textView, tvAroundYou, tvRecent);
    }
    // Example: every view is present except tv_recent, so control breaks with id equal to
    // R.id.tv_recent. The message is the fixed prefix followed by that id's resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
