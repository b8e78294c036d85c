/*
 * Binds one traveller block of a form: a root holding a nested form layout, a delete button and a
 * number label. bind aliases the root as clVoyagers, finds the form include and wraps it in
 * VoyagerFormRefactorBinding through that class's bind, then finds the two remaining children. The
 * inflate methods produce the tree and always go through bind.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class VoyagerFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVoyagers;

  @NonNull
  public final VoyagerFormRefactorBinding form;

  @NonNull
  public final Button tvDeleteVoyager;

  @NonNull
  public final TextView tvVoyagerNumber;

  private VoyagerFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVoyagers, @NonNull VoyagerFormRefactorBinding form,
      @NonNull Button tvDeleteVoyager, @NonNull TextView tvVoyagerNumber) {
    this.rootView = rootView;
    this.clVoyagers = clVoyagers;
    this.form = form;
    this.tvDeleteVoyager = tvDeleteVoyager;
    this.tvVoyagerNumber = tvVoyagerNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoyagerFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voyager_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerFormBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      // clVoyagers is the root itself and is cast before any id check. It cannot be missing, but a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clVoyagers = (ConstraintLayout) rootView;

      id = R.id.form;
      View form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }
      // VoyagerFormRefactorBinding.bind searches only below the included view, so its eight
      // children must sit inside the form include. If one is missing, that bind throws its own
      // NullPointerException naming the child, before the delete button is searched.
      VoyagerFormRefactorBinding binding_form = VoyagerFormRefactorBinding.bind(form);

      id = R.id.tv_delete_voyager;
      Button tvDeleteVoyager = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteVoyager == null) {
        break missingId;
      }

      id = R.id.tv_voyager_number;
      TextView tvVoyagerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVoyagerNumber == null) {
        break missingId;
      }

      return new VoyagerFormBinding((ConstraintLayout) rootView, clVoyagers, binding_form,
          tvDeleteVoyager, tvVoyagerNumber);
    }
    // If tv_voyager_number alone is missing, id was last set to R.id.tv_voyager_number, so that is
    // the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
