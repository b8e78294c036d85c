/*
 * Binds the edit_favorite_trip_item layout: a RelativeLayout root holding a drag handle image and
 * two text views. inflate creates the view tree and passes it to bind, which resolves each child
 * by id, one after another. bind returns a binding only if all three exist; a missing child ends
 * the lookups and raises a NullPointerException carrying that child's resource name.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class EditFavoriteTripItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final TextView tvTripFromTo;

  @NonNull
  public final TextView tvTripTitle;

  private EditFavoriteTripItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDrag,
      @NonNull TextView tvTripFromTo, @NonNull TextView tvTripTitle) {
    this.rootView = rootView;
    this.ivDrag = ivDrag;
    this.tvTripFromTo = tvTripFromTo;
    this.tvTripTitle = tvTripTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFavoriteTripItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFavoriteTripItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_favorite_trip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFavoriteTripItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can report which one is missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, while the success
    // path returns from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.tv_trip_from_to;
      TextView tvTripFromTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTripFromTo == null) {
        break missingId;
      }

      id = R.id.tv_trip_title;
      TextView tvTripTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTitle == null) {
        break missingId;
      }

      return new EditFavoriteTripItemBinding((RelativeLayout) rootView, ivDrag, tvTripFromTo,
          tvTripTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // tv_trip_title is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
