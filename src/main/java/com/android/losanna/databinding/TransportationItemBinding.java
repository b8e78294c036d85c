/*
 * Binds the transportation row layout and exposes six looked-up child views plus the root as typed
 * fields. As in the sibling bindings, inflate delegates to bind, and bind resolves each id in
 * order, throwing at the first one that is absent. transportationLayout is the root itself rather
 * than a looked-up child, so it and getRoot() are one ConstraintLayout. The row pairs destination
 * and time text with a line number and two mode images.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class TransportationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView destinationName;

  @NonNull
  public final TextView lineNumberLogo;

  @NonNull
  public final ImageView modeLogo;

  @NonNull
  public final ImageView modeLogo2;

  @NonNull
  public final ConstraintLayout transportationLayout;

  @NonNull
  public final TextView tvSearchDeparturesResult;

  @NonNull
  public final TextView tvTime;

  /**
   * Called only from bind once all six lookups have succeeded, with rootView and
   * transportationLayout being one object.
   */
  private TransportationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView destinationName, @NonNull TextView lineNumberLogo,
      @NonNull ImageView modeLogo, @NonNull ImageView modeLogo2,
      @NonNull ConstraintLayout transportationLayout, @NonNull TextView tvSearchDeparturesResult,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.destinationName = destinationName;
    this.lineNumberLogo = lineNumberLogo;
    this.modeLogo = modeLogo;
    this.modeLogo2 = modeLogo2;
    this.transportationLayout = transportationLayout;
    this.tvSearchDeparturesResult = tvSearchDeparturesResult;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without container layout params; the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent but not attached, so the result is this row and not
    // the parent. When attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.transportation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // id is set before every lookup, so after a break it names the view that was missing. Example:
    // if mode_logo2 is absent, the three lookups before it pass and the error names mode_logo2.
    missingId: {
      id = R.id.destination_name;
      TextView destinationName = ViewBindings.findChildViewById(rootView, id);
      if (destinationName == null) {
        break missingId;
      }

      id = R.id.line_number_logo;
      TextView lineNumberLogo = ViewBindings.findChildViewById(rootView, id);
      if (lineNumberLogo == null) {
        break missingId;
      }

      id = R.id.mode_logo;
      ImageView modeLogo = ViewBindings.findChildViewById(rootView, id);
      if (modeLogo == null) {
        break missingId;
      }

      id = R.id.mode_logo2;
      ImageView modeLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (modeLogo2 == null) {
        break missingId;
      }

      // The root's own id cannot be found by a search among its children, so the root is cast and
      // reused. id stays at mode_logo2's value until the next lookup resets it.
      ConstraintLayout transportationLayout = (ConstraintLayout) rootView;

      id = R.id.tv_search_departures_result;
      TextView tvSearchDeparturesResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDeparturesResult == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting rootView requires a ConstraintLayout root; any other type throws
      // ClassCastException.
      return new TransportationItemBinding((ConstraintLayout) rootView, destinationName,
          lineNumberLogo, modeLogo, modeLogo2, transportationLayout, tvSearchDeparturesResult,
          tvTime);
    }
    // Only the first missing view is reported; any further absent views stay unchecked because the
    // lookups stop at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
