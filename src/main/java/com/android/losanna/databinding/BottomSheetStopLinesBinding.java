/*
 * Binds the bottom_sheet_stop_lines layout: a top image, a RecyclerView, a ShimmerFrameLayout and
 * a text view, held under a ConstraintLayout root. inflate creates the view tree and passes it to
 * bind. bind checks the four children in a fixed order and throws on the first missing id, so a
 * constructed binding never holds a null view. The shimmer field's type comes from the Facebook
 * shimmer library, so the layout must use that class for the id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class BottomSheetStopLinesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final RecyclerView rvServicesInStop;

  @NonNull
  public final ShimmerFrameLayout shimmerServicesInStop;

  @NonNull
  public final TextView tvServicesInStop;

  private BottomSheetStopLinesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgTop, @NonNull RecyclerView rvServicesInStop,
      @NonNull ShimmerFrameLayout shimmerServicesInStop, @NonNull TextView tvServicesInStop) {
    this.rootView = rootView;
    this.imgTop = imgTop;
    this.rvServicesInStop = rvServicesInStop;
    this.shimmerServicesInStop = shimmerServicesInStop;
    this.tvServicesInStop = tvServicesInStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetStopLinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers without a container. The root comes back detached and
    // carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetStopLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching is done explicitly below, so passing true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_stop_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetStopLinesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.img_top;
      // findChildViewById returns whatever type the variable declares. If the view with this id is
      // not an ImageView, the assignment throws ClassCastException instead of taking the
      // missing-view path.
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.rv_services_in_stop;
      RecyclerView rvServicesInStop = ViewBindings.findChildViewById(rootView, id);
      if (rvServicesInStop == null) {
        break missingId;
      }

      id = R.id.shimmer_services_in_stop;
      ShimmerFrameLayout shimmerServicesInStop = ViewBindings.findChildViewById(rootView, id);
      if (shimmerServicesInStop == null) {
        break missingId;
      }

      id = R.id.tv_services_in_stop;
      TextView tvServicesInStop = ViewBindings.findChildViewById(rootView, id);
      if (tvServicesInStop == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a ConstraintLayout or this
      // cast throws.
      return new BottomSheetStopLinesBinding((ConstraintLayout) rootView, imgTop, rvServicesInStop,
          shimmerServicesInStop, tvServicesInStop);
    }
    // The numeric id is turned back into its resource name so the exception text identifies which
    // child was missing, such as rv_services_in_stop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
