/*
 * Wraps an inflated edit_favorite_stop_item layout and exposes its RelativeLayout root and three
 * child views as final fields. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks the children up by id in a fixed order and builds the binding only when all
 * three are found; otherwise it throws a NullPointerException naming the first id it could not
 * find. Callers that already hold an inflated view can call bind directly.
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

public final class EditFavoriteStopItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivStopIcon;

  @NonNull
  public final TextView tvStopName;

  private EditFavoriteStopItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDrag,
      @NonNull ImageView ivStopIcon, @NonNull TextView tvStopName) {
    this.rootView = rootView;
    this.ivDrag = ivDrag;
    this.ivStopIcon = ivStopIcon;
    this.tvStopName = tvStopName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFavoriteStopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFavoriteStopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build the root's layout
    // params from it without attaching it; attaching happens separately below, and when
    // attachToParent is true the parent must not be null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.edit_favorite_stop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFavoriteStopItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can report which one is missing.
    int id;
    missingId: {
      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.iv_stop_icon;
      ImageView ivStopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStopIcon == null) {
        break missingId;
      }

      id = R.id.tv_stop_name;
      TextView tvStopName = ViewBindings.findChildViewById(rootView, id);
      if (tvStopName == null) {
        break missingId;
      }

      return new EditFavoriteStopItemBinding((RelativeLayout) rootView, ivDrag, ivStopIcon,
          tvStopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
