/*
 * Binds the shimmer_transportation_item layout to five children under a ConstraintLayout root:
 * destination text, line-number text, mode image, departures-result text and time text. inflate
 * builds the tree and passes it to bind, and callers with an existing view can call bind directly.
 * bind validates the children in a fixed order and fails on the first one that is missing. getRoot
 * returns the root for callers that need the whole item view.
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

public final class ShimmerTransportationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView destinationName;

  @NonNull
  public final TextView lineNumberLogo;

  @NonNull
  public final ImageView modeLogo;

  @NonNull
  public final TextView tvSearchDeparturesResult;

  @NonNull
  public final TextView tvTime;

  private ShimmerTransportationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView destinationName, @NonNull TextView lineNumberLogo,
      @NonNull ImageView modeLogo, @NonNull TextView tvSearchDeparturesResult,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.destinationName = destinationName;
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
  public static ShimmerTransportationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the XML root's layout parameters unresolved and the
    // view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerTransportationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation rather than by the inflater, so attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.shimmer_transportation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerTransportationItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is destination_name, line_number_logo, mode_logo, tv_search_departures_result,
    // tv_time. If the first three resolve but tv_search_departures_result does not, id still
    // equals R.id.tv_search_departures_result when the block is left, so tv_time is skipped and
    // the error names the results view.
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
      // mode_logo must be an ImageView; a view with this id of an unrelated type fails with
      // ClassCastException on assignment instead of the missing-view error.
      ImageView modeLogo = ViewBindings.findChildViewById(rootView, id);
      if (modeLogo == null) {
        break missingId;
      }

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

      // Every field is non-null once this constructor runs, because each lookup above returns
      // early to the error path on null.
      return new ShimmerTransportationItemBinding((ConstraintLayout) rootView, destinationName,
          lineNumberLogo, modeLogo, tvSearchDeparturesResult, tvTime);
    }
    // The name comes from the root's Resources, so the message shows the readable id of the child
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
