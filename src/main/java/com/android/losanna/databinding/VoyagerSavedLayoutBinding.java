/*
 * Binds the saved-traveller layout: a dropdown area with an arrow, a user card with an image and a
 * label, selection and subscription labels, a delete button and a traveller number label, placed
 * partly by a Guideline. inflate builds the tree and always finishes in bind, which aliases the
 * root as clVoyagers and then checks ten children in a fixed order. Every public field is non-null
 * once an instance exists, because the only constructor is private and bind calls it only after
 * all lookups succeed.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.google.android.material.card.MaterialCardView;

public final class VoyagerSavedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVoyagers;

  @NonNull
  public final ConstraintLayout dropdownMenu;

  @NonNull
  public final ImageView dropdownMenuArrow;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final MaterialCardView mcvUser;

  @NonNull
  public final Guideline rightGuideUser;

  @NonNull
  public final Button tvDeleteVoyager;

  @NonNull
  public final TextView tvSelectVoyager;

  @NonNull
  public final TextView tvSubscription;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvVoyagerNumber;

  private VoyagerSavedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVoyagers, @NonNull ConstraintLayout dropdownMenu,
      @NonNull ImageView dropdownMenuArrow, @NonNull ImageView ivUser,
      @NonNull MaterialCardView mcvUser, @NonNull Guideline rightGuideUser,
      @NonNull Button tvDeleteVoyager, @NonNull TextView tvSelectVoyager,
      @NonNull TextView tvSubscription, @NonNull TextView tvUser,
      @NonNull TextView tvVoyagerNumber) {
    this.rootView = rootView;
    this.clVoyagers = clVoyagers;
    this.dropdownMenu = dropdownMenu;
    this.dropdownMenuArrow = dropdownMenuArrow;
    this.ivUser = ivUser;
    this.mcvUser = mcvUser;
    this.rightGuideUser = rightGuideUser;
    this.tvDeleteVoyager = tvDeleteVoyager;
    this.tvSelectVoyager = tvSelectVoyager;
    this.tvSubscription = tvSubscription;
    this.tvUser = tvUser;
    this.tvVoyagerNumber = tvVoyagerNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerSavedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoyagerSavedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voyager_saved_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerSavedLayoutBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup and kept as clVoyagers. It and rootView are one object,
      // and a root of another type throws ClassCastException before any id is checked.
      ConstraintLayout clVoyagers = (ConstraintLayout) rootView;

      id = R.id.dropdown_menu;
      ConstraintLayout dropdownMenu = ViewBindings.findChildViewById(rootView, id);
      if (dropdownMenu == null) {
        break missingId;
      }

      id = R.id.dropdown_menu_arrow;
      ImageView dropdownMenuArrow = ViewBindings.findChildViewById(rootView, id);
      if (dropdownMenuArrow == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.mcv_user;
      MaterialCardView mcvUser = ViewBindings.findChildViewById(rootView, id);
      if (mcvUser == null) {
        break missingId;
      }

      id = R.id.right_guide_user;
      // A Guideline is a View, so it is found like any other child and counts as required. A
      // layout that drops the guide fails binding even though the guide draws nothing.
      Guideline rightGuideUser = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideUser == null) {
        break missingId;
      }

      id = R.id.tv_delete_voyager;
      // This field is declared Button, and the lookup casts to the declared type on assignment.
      // Changing the view's class in the layout without changing this type throws
      // ClassCastException here.
      Button tvDeleteVoyager = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteVoyager == null) {
        break missingId;
      }

      id = R.id.tv_select_voyager;
      TextView tvSelectVoyager = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectVoyager == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_voyager_number;
      // This is the last check. If only tv_voyager_number is absent, nine lookups succeed, id ends
      // as R.id.tv_voyager_number, and the message reads "Missing required view with ID: "
      // followed by that id's resource name.
      TextView tvVoyagerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVoyagerNumber == null) {
        break missingId;
      }

      return new VoyagerSavedLayoutBinding((ConstraintLayout) rootView, clVoyagers, dropdownMenu,
          dropdownMenuArrow, ivUser, mcvUser, rightGuideUser, tvDeleteVoyager, tvSelectVoyager,
          tvSubscription, tvUser, tvVoyagerNumber);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name so the exception is
    // readable. It runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
