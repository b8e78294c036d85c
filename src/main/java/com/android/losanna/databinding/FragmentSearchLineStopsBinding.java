/*
 * Maps the fragment_search_line_stops layout onto typed fields, namely a back button, a search
 * header, a text input with its TextInputLayout, a progress bar, a RecyclerView and a label.
 * Inflation runs through either inflate overload into bind. bind resolves the seven views one
 * after another and constructs the instance only if every one is present. A missing view stops the
 * chain and produces a NullPointerException naming that view's ID.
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

public final class FragmentSearchLineStopsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBackStopLine;

  @NonNull
  public final ConstraintLayout clSearchHeader;

  @NonNull
  public final EditText etSearchLineStops;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvLines;

  /**
   * Held as the material TextInputLayout type, so callers can use its own methods without a cast.
   */
  @NonNull
  public final TextInputLayout tilSearch;

  @NonNull
  public final TextView tvRecent;

  /**
   * Private and reached only from bind, so no field is ever null.
   */
  private FragmentSearchLineStopsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBackStopLine, @NonNull ConstraintLayout clSearchHeader,
      @NonNull EditText etSearchLineStops, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvLines, @NonNull TextInputLayout tilSearch,
      @NonNull TextView tvRecent) {
    this.rootView = rootView;
    this.btnBackStopLine = btnBackStopLine;
    this.clSearchHeader = clSearchHeader;
    this.etSearchLineStops = etSearchLineStops;
    this.progressBar = progressBar;
    this.rvLines = rvLines;
    this.tilSearch = tilSearch;
    this.tvRecent = tvRecent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchLineStopsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchLineStopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand if asked. The returned root is
    // therefore always the layout's own root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_line_stops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLineStopsBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // The first null lookup jumps past the constructor call to the throw below. Views after it in
    // the sequence are never looked up.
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

      id = R.id.til_search;
      TextInputLayout tilSearch = ViewBindings.findChildViewById(rootView, id);
      if (tilSearch == null) {
        break missingId;
      }

      id = R.id.tv_recent;
      TextView tvRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }

      // Runs only when all seven views were found. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new FragmentSearchLineStopsBinding((ConstraintLayout) rootView, btnBackStopLine,
          clSearchHeader, etSearchLineStops, progressBar, rvLines, tilSearch, tvRecent);
    }
    // The message carries the resource name of the first missing ID. For example, if rv_lines is
    // absent after the first four lookups succeed, the name ends in id/rv_lines.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
