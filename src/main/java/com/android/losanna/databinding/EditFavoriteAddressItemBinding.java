/*
 * Binds the edit_favorite_address_item layout, a RelativeLayout root with two ImageViews (iv_drag,
 * iv_edit_address) and two TextViews (tv_address_name, tv_description_name). The inflate overloads
 * create the tree and pass it to bind, which finds all four children and constructs an instance
 * whose view fields are final and non-null. bind can also wrap a tree inflated by other code.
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

public final class EditFavoriteAddressItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivEditAddress;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvDescriptionName;

  private EditFavoriteAddressItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDrag, @NonNull ImageView ivEditAddress,
      @NonNull TextView tvAddressName, @NonNull TextView tvDescriptionName) {
    this.rootView = rootView;
    this.ivDrag = ivDrag;
    this.ivEditAddress = ivEditAddress;
    this.tvAddressName = tvAddressName;
    this.tvDescriptionName = tvDescriptionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFavoriteAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFavoriteAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params. Attaching is the
    // separate step below, and it needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_favorite_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFavoriteAddressItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are looked up in the order iv_drag, iv_edit_address, tv_address_name,
    // tv_description_name, and id is updated before each lookup. If iv_drag is found but
    // iv_edit_address is not, the block exits with id set to iv_edit_address and the two TextViews
    // are not searched.
    missingId: {
      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.iv_edit_address;
      ImageView ivEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_description_name;
      TextView tvDescriptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionName == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new EditFavoriteAddressItemBinding((RelativeLayout) rootView, ivDrag, ivEditAddress,
          tvAddressName, tvDescriptionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
