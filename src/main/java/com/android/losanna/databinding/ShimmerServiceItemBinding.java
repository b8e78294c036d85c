/*
 * Wraps the shimmer_service_item layout, giving access to a first-row LinearLayout and two
 * placeholder children typed only as View. inflate builds the tree and passes it to bind. bind
 * checks the children in a fixed order and throws on the first one that is missing. Because tvMode
 * and tvServiceLogo are plain View fields, any widget type with those ids is accepted.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class ShimmerServiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFirstRow;

  @NonNull
  public final View tvMode;

  @NonNull
  public final View tvServiceLogo;

  private ShimmerServiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llFirstRow, @NonNull View tvMode, @NonNull View tvServiceLogo) {
    this.rootView = rootView;
    this.llFirstRow = llFirstRow;
    this.tvMode = tvMode;
    this.tvServiceLogo = tvServiceLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used for layout parameters, and is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerServiceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is ll_first_row, tv_mode, tv_service_logo. If the first two are found but
    // tv_service_logo is not, id is R.id.tv_service_logo at the break and the message names it.
    missingId: {
      id = R.id.ll_first_row;
      LinearLayout llFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (llFirstRow == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      // The result is assigned to View, so no cast can fail here whatever the widget's class; only
      // the LinearLayout lookup above is type-restricted.
      View tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_service_logo;
      View tvServiceLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceLogo == null) {
        break missingId;
      }

      return new ShimmerServiceItemBinding((ConstraintLayout) rootView, llFirstRow, tvMode,
          tvServiceLogo);
    }
    // The resource name is read from the root's Resources, so it resolves ids declared in the
    // app's own R class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
