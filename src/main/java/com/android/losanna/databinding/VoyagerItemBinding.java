/*
 * Binds a row layout for one saved traveller entry, with two images and a name label inside a
 * RelativeLayout root. inflate builds the row and passes it to bind. bind finds the three children
 * by id in field order and either returns a complete binding or throws, naming the first one
 * absent.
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

public final class VoyagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivComp;

  @NonNull
  public final ImageView ivEditComp;

  @NonNull
  public final TextView tvCompName;

  private VoyagerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivComp,
      @NonNull ImageView ivEditComp, @NonNull TextView tvCompName) {
    this.rootView = rootView;
    this.ivComp = ivComp;
    this.ivEditComp = ivEditComp;
    this.tvCompName = tvCompName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoyagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not into it keeps parent's layout params for the row. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.voyager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerItemBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv_comp;
      ImageView ivComp = ViewBindings.findChildViewById(rootView, id);
      if (ivComp == null) {
        break missingId;
      }

      id = R.id.iv_edit_comp;
      ImageView ivEditComp = ViewBindings.findChildViewById(rootView, id);
      if (ivEditComp == null) {
        break missingId;
      }

      id = R.id.tv_comp_name;
      TextView tvCompName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups pass, so a root of another
      // type fails with ClassCastException rather than with a missing-view message.
      return new VoyagerItemBinding((RelativeLayout) rootView, ivComp, ivEditComp, tvCompName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
