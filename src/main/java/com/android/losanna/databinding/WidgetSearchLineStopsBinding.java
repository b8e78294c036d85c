/*
 * Binds the widget_search_line_stops layout, a ConstraintLayout holding a back button, a search
 * field inside a TextInputLayout, a progress bar, three RecyclerViews and a text view. Creation
 * always ends in bind, which resolves nine children one at a time. bind then builds the binding,
 * or throws NullPointerException carrying the resource name of the first child it could not find.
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
import com.google.android.material.textfield.TextInputLayout;

public final class WidgetSearchLineStopsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBackStopLine;

  /**
   * A ConstraintLayout found as a child. Unlike widgetLayout, it is not the root.
   */
  @NonNull
  public final ConstraintLayout clSearchHeader;

  @NonNull
  public final EditText etSearchLineStops;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * rvLines, rvStops and rvStopsThermometer share one type, so each is told apart only by the id
   * used to look it up in bind.
   */
  @NonNull
  public final RecyclerView rvLines;

  @NonNull
  public final RecyclerView rvStops;

  @NonNull
  public final RecyclerView rvStopsThermometer;

  @NonNull
  public final TextInputLayout tilSearch;

  @NonNull
  public final TextView tvRecent;

  /**
   * Filled with the root view itself, so it and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout widgetLayout;

  /**
   * Private; only bind calls it, after every required child has been found.
   */
  private WidgetSearchLineStopsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBackStopLine, @NonNull ConstraintLayout clSearchHeader,
      @NonNull EditText etSearchLineStops, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvLines, @NonNull RecyclerView rvStops,
      @NonNull RecyclerView rvStopsThermometer, @NonNull TextInputLayout tilSearch,
      @NonNull TextView tvRecent, @NonNull ConstraintLayout widgetLayout) {
    this.rootView = rootView;
    this.btnBackStopLine = btnBackStopLine;
    this.clSearchHeader = clSearchHeader;
    this.etSearchLineStops = etSearchLineStops;
    this.progressBar = progressBar;
    this.rvLines = rvLines;
    this.rvStops = rvStops;
    this.rvStopsThermometer = rvStopsThermometer;
    this.tilSearch = tilSearch;
    this.tvRecent = tvRecent;
    this.widgetLayout = widgetLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSearchLineStopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSearchLineStopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build layout parameters. When attachToParent is true,
    // addView does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_search_line_stops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSearchLineStopsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Nine lookups run in sequence, each setting id first so the failure path can name it. For
    // example, if rv_stops is missing, id equals R.id.rv_stops when the break jumps past the
    // return.
    missingId: {
      id = R.id.btn_back_stop_line;
      ImageButton btnBackStopLine = ViewBindings.findChildViewById(rootView, id);
      if (btnBackStopLine == null) {
        break missingId;
      }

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

      id = R.id.rv_lines;
      RecyclerView rvLines = ViewBindings.findChildViewById(rootView, id);
      if (rvLines == null) {
        break missingId;
      }

      id = R.id.rv_stops;
      RecyclerView rvStops = ViewBindings.findChildViewById(rootView, id);
      if (rvStops == null) {
        break missingId;
      }

      id = R.id.rv_stops_thermometer;
      RecyclerView rvStopsThermometer = ViewBindings.findChildViewById(rootView, id);
      if (rvStopsThermometer == null) {
        break missingId;
      }

      id = R.id.til_search;
      // The view must be a TextInputLayout; the result is assigned to that type, so a view of
      // another type with this id fails with ClassCastException rather than null.
      TextInputLayout tilSearch = ViewBindings.findChildViewById(rootView, id);
      if (tilSearch == null) {
        break missingId;
      }

      id = R.id.tv_recent;
      TextView tvRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }

      // No lookup here, since the root stands for this view. The cast throws ClassCastException if
      // the inflated or passed root is not a ConstraintLayout.
      ConstraintLayout widgetLayout = (ConstraintLayout) rootView;

      return new WidgetSearchLineStopsBinding((ConstraintLayout) rootView, btnBackStopLine,
          clSearchHeader, etSearchLineStops, progressBar, rvLines, rvStops, rvStopsThermometer,
          tilSearch, tvRecent, widgetLayout);
    }
    // Reached only through a break, with id left at the child that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
