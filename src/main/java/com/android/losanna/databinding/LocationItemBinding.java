/*
 * Gives typed access to the views of the location_item layout, whose root is a ConstraintLayout.
 * Either inflate overload inflates the layout and passes the root to bind. bind looks up six child
 * views by id in a fixed order and wraps them, with the root, in a new instance. Callers can also
 * call bind directly on a view they inflated themselves. Every field is assigned once in the
 * private constructor, so a returned instance never holds a null view.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LocationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgStop;

  @NonNull
  public final ImageView ivRecent;

  @NonNull
  public final TextView tvAddressLabel;

  /**
   * Holds a CardView, not a TextView.
   */
  @NonNull
  public final CardView tvContainerMaison;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvSearchLocationResult;

  private LocationItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgStop,
      @NonNull ImageView ivRecent, @NonNull TextView tvAddressLabel,
      @NonNull CardView tvContainerMaison, @NonNull TextView tvDivider,
      @NonNull TextView tvSearchLocationResult) {
    this.rootView = rootView;
    this.imgStop = imgStop;
    this.ivRecent = ivRecent;
    this.tvAddressLabel = tvAddressLabel;
    this.tvContainerMaison = tvContainerMaison;
    this.tvDivider = tvDivider;
    this.tvSearchLocationResult = tvSearchLocationResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent can supply layout parameters without the
   * inflater attaching the view, then adds the view by hand when attachToParent is true; that path
   * needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.img_stop;
      ImageView imgStop = ViewBindings.findChildViewById(rootView, id);
      if (imgStop == null) {
        break missingId;
      }

      id = R.id.iv_recent;
      ImageView ivRecent = ViewBindings.findChildViewById(rootView, id);
      if (ivRecent == null) {
        break missingId;
      }

      id = R.id.tv_address_label;
      TextView tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_container_maison;
      CardView tvContainerMaison = ViewBindings.findChildViewById(rootView, id);
      if (tvContainerMaison == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_search_location_result;
      TextView tvSearchLocationResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLocationResult == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout; it runs only
      // after all six lookups succeed.
      return new LocationItemBinding((ConstraintLayout) rootView, imgStop, ivRecent, tvAddressLabel,
          tvContainerMaison, tvDivider, tvSearchLocationResult);
    }
    // For example, if img_stop and iv_recent are found but tv_address_label is not, id still holds
    // R.id.tv_address_label and the exception message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
