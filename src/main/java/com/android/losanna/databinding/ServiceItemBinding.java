/*
 * Wraps the service_item layout and gives typed access to its stop image, a nested RecyclerView
 * and a mode text view. inflate creates the tree and passes it to bind, which resolves the
 * children in a fixed order and stops at the first one that is missing. getRoot returns the
 * ConstraintLayout root for callers that need the whole item view.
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

public final class ServiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgStop;

  @NonNull
  public final RecyclerView rvServiceNumberItem;

  @NonNull
  public final TextView tvMode;

  private ServiceItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgStop,
      @NonNull RecyclerView rvServiceNumberItem, @NonNull TextView tvMode) {
    this.rootView = rootView;
    this.imgStop = imgStop;
    this.rvServiceNumberItem = rvServiceNumberItem;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's XML layout parameters have nothing to resolve against,
    // and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added to parent only after
    // inflation, and a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The image is looked up first, then the RecyclerView, then the text. If img_stop and
    // rv_service_number_item are found but tv_mode is not, id is still R.id.tv_mode when the block
    // is left, so the exception message names tv_mode.
    missingId: {
      id = R.id.img_stop;
      ImageView imgStop = ViewBindings.findChildViewById(rootView, id);
      if (imgStop == null) {
        break missingId;
      }

      id = R.id.rv_service_number_item;
      RecyclerView rvServiceNumberItem = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceNumberItem == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even after
      // every child has been found.
      return new ServiceItemBinding((ConstraintLayout) rootView, imgStop, rvServiceNumberItem,
          tvMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
