/*
 * Binds a traveller form made of a checkbox, three TextInputLayouts and a card area for adding a
 * subscription. It is either inflated on its own or bound onto an included view by
 * VoyagerFormBinding.bind, which hands over the include's root. bind then finds seven children by
 * id in a fixed order, aliases the root as the eighth, and builds the instance only if all are
 * present. The root ConstraintLayout is exposed both through getRoot and as clNewVoyager.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

public final class VoyagerFormRefactorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final ConstraintLayout clNewVoyager;

  @NonNull
  public final ConstraintLayout clRegisterSubscription;

  @NonNull
  public final ImageView ivAddSubscription;

  @NonNull
  public final MaterialCardView mcvAddSubscription;

  @NonNull
  public final TextInputLayout tilDate;

  @NonNull
  public final TextInputLayout tilNom;

  @NonNull
  public final TextInputLayout tilPrenom;

  @NonNull
  public final TextView tvRegisterSubscription;

  private VoyagerFormRefactorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkbox, @NonNull ConstraintLayout clNewVoyager,
      @NonNull ConstraintLayout clRegisterSubscription,
      @NonNull ImageView ivAddSubscription, @NonNull MaterialCardView mcvAddSubscription,
      @NonNull TextInputLayout tilDate, @NonNull TextInputLayout tilNom,
      @NonNull TextInputLayout tilPrenom, @NonNull TextView tvRegisterSubscription) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.clNewVoyager = clNewVoyager;
    this.clRegisterSubscription = clRegisterSubscription;
    this.ivAddSubscription = ivAddSubscription;
    this.mcvAddSubscription = mcvAddSubscription;
    this.tilDate = tilDate;
    this.tilNom = tilNom;
    this.tilPrenom = tilPrenom;
    this.tvRegisterSubscription = tvRegisterSubscription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerFormRefactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoyagerFormRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When reached through VoyagerFormBinding, this inflate is skipped and bind receives a view
    // from the enclosing layout, so both paths must supply the same child ids.
    View root = inflater.inflate(R.layout.voyager_form_refactor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerFormRefactorBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      // checkbox is looked up before the root cast, so a tree missing it reports the checkbox id
      // even when the root has the wrong type. Otherwise a root that is not a ConstraintLayout
      // throws ClassCastException at the next step.
      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The root is aliased rather than searched for, so clNewVoyager and getRoot return the same
      // object and this step has no missing case.
      ConstraintLayout clNewVoyager = (ConstraintLayout) rootView;

      id = R.id.cl_register_subscription;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this id but of another class throws ClassCastException instead of the
      // missing-view message.
      ConstraintLayout clRegisterSubscription = ViewBindings.findChildViewById(rootView, id);
      if (clRegisterSubscription == null) {
        break missingId;
      }

      id = R.id.iv_add_subscription;
      ImageView ivAddSubscription = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSubscription == null) {
        break missingId;
      }

      id = R.id.mcv_add_subscription;
      MaterialCardView mcvAddSubscription = ViewBindings.findChildViewById(rootView, id);
      if (mcvAddSubscription == null) {
        break missingId;
      }

      id = R.id.til_date;
      TextInputLayout tilDate = ViewBindings.findChildViewById(rootView, id);
      if (tilDate == null) {
        break missingId;
      }

      id = R.id.til_nom;
      TextInputLayout tilNom = ViewBindings.findChildViewById(rootView, id);
      if (tilNom == null) {
        break missingId;
      }

      id = R.id.til_prenom;
      TextInputLayout tilPrenom = ViewBindings.findChildViewById(rootView, id);
      if (tilPrenom == null) {
        break missingId;
      }

      id = R.id.tv_register_subscription;
      TextView tvRegisterSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterSubscription == null) {
        break missingId;
      }

      return new VoyagerFormRefactorBinding((ConstraintLayout) rootView, checkbox, clNewVoyager,
          clRegisterSubscription, ivAddSubscription, mcvAddSubscription, tilDate, tilNom, tilPrenom,
          tvRegisterSubscription);
    }
    // Example: with every view present except til_prenom, id equals R.id.til_prenom at the break
    // and the message names that id. tv_register_subscription is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
