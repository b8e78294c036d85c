/*
 * Binds the edit_favorite_line_item layout, a RelativeLayout holding iv_bus_logo, iv_drag,
 * tv_bus_number and tv_line_name, and exposes them as final fields. The inflate overloads produce
 * the tree and delegate to bind, the only path that constructs the binding, which succeeds only
 * when all four children exist.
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

public final class EditFavoriteLineItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBusLogo;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final TextView tvBusNumber;

  @NonNull
  public final TextView tvLineName;

  private EditFavoriteLineItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBusLogo, @NonNull ImageView ivDrag, @NonNull TextView tvBusNumber,
      @NonNull TextView tvLineName) {
    this.rootView = rootView;
    this.ivBusLogo = ivBusLogo;
    this.ivDrag = ivDrag;
    this.tvBusNumber = tvBusNumber;
    this.tvLineName = tvLineName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFavoriteLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFavoriteLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps inflation from adding the view, so attaching happens only
    // through the addView below. A true attachToParent with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.edit_favorite_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFavoriteLineItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id of the lookup in progress, so a break reports the first missing child. For a
    // tree lacking tv_bus_number and tv_line_name, the message names tv_bus_number.
    missingId: {
      id = R.id.iv_bus_logo;
      ImageView ivBusLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBusLogo == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.tv_bus_number;
      TextView tvBusNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBusNumber == null) {
        break missingId;
      }

      id = R.id.tv_line_name;
      TextView tvLineName = ViewBindings.findChildViewById(rootView, id);
      if (tvLineName == null) {
        break missingId;
      }

      // ClassCastException results if rootView is not a RelativeLayout.
      return new EditFavoriteLineItemBinding((RelativeLayout) rootView, ivBusLogo, ivDrag,
          tvBusNumber, tvLineName);
    }
    // getResourceName gives the full resource name of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
