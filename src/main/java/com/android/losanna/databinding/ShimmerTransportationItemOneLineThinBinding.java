/*
 * Gives typed access to the four placeholder views of the
 * shimmer_transportation_item_one_line_thin layout, which hangs off a ConstraintLayout root. The
 * inflate overloads build the tree and delegate to bind. bind checks each id in a fixed order and
 * either returns a binding holding final references or throws, naming the first missing id.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class ShimmerTransportationItemOneLineThinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so callers needing TextView or ImageView behaviour must cast; bind
   * checks only that a view with the id exists, not its class.
   */
  @NonNull
  public final View lineNumberLogo;

  @NonNull
  public final View modeLogo;

  @NonNull
  public final View tvSearchDeparturesResult;

  @NonNull
  public final View tvTime;

  private ShimmerTransportationItemOneLineThinBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineNumberLogo, @NonNull View modeLogo, @NonNull View tvSearchDeparturesResult,
      @NonNull View tvTime) {
    this.rootView = rootView;
    this.lineNumberLogo = lineNumberLogo;
    this.modeLogo = modeLogo;
    this.tvSearchDeparturesResult = tvSearchDeparturesResult;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerTransportationItemOneLineThinBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is not attached and gets no LayoutParams
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerTransportationItemOneLineThinBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_transportation_item_one_line_thin, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerTransportationItemOneLineThinBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Order matters only for the error: if mode_logo and tv_time are both absent, id still holds
    // mode_logo when the block is left, so that one is reported.
    missingId: {
      id = R.id.line_number_logo;
      View lineNumberLogo = ViewBindings.findChildViewById(rootView, id);
      if (lineNumberLogo == null) {
        break missingId;
      }

      id = R.id.mode_logo;
      View modeLogo = ViewBindings.findChildViewById(rootView, id);
      if (modeLogo == null) {
        break missingId;
      }

      id = R.id.tv_search_departures_result;
      View tvSearchDeparturesResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDeparturesResult == null) {
        break missingId;
      }

      id = R.id.tv_time;
      View tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ShimmerTransportationItemOneLineThinBinding((ConstraintLayout) rootView,
          lineNumberLogo, modeLogo, tvSearchDeparturesResult, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
