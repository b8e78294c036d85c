/*
 * Binds the fragment_edit_voyager layout: a validate button, a back button and a form section
 * wrapped in a nested VoyagerFormRefactorBinding. inflate creates the views and calls bind. bind
 * resolves each child, builds the nested binding from the form view, and returns one object whose
 * form field holds that nested binding.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentEditVoyagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnValidateComp;

  /**
   * Holds the nested binding built from the form child, not the form view itself.
   */
  @NonNull
  public final VoyagerFormRefactorBinding form;

  @NonNull
  public final ImageButton ibBack;

  private FragmentEditVoyagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnValidateComp, @NonNull VoyagerFormRefactorBinding form,
      @NonNull ImageButton ibBack) {
    this.rootView = rootView;
    this.btnValidateComp = btnValidateComp;
    this.form = form;
    this.ibBack = ibBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditVoyagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditVoyagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_voyager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditVoyagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_validate_comp;
      Button btnValidateComp = ViewBindings.findChildViewById(rootView, id);
      if (btnValidateComp == null) {
        break missingId;
      }

      id = R.id.form;
      // The form child is fetched as a plain View and handed to VoyagerFormRefactorBinding.bind,
      // which produces the nested binding stored in form.
      View form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }
      // This runs before ib_back is checked, so the nested bind happens even when ib_back is then
      // found missing.
      VoyagerFormRefactorBinding binding_form = VoyagerFormRefactorBinding.bind(form);

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      return new FragmentEditVoyagerBinding((ConstraintLayout) rootView, btnValidateComp,
          binding_form, ibBack);
    }
    // id holds whichever of btn_validate_comp, form or ib_back was missing first. An exception
    // thrown inside the nested bind does not pass through here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
