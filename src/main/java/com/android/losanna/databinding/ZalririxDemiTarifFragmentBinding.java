/*
 * Turns a view tree from R.layout.zalririx_demi_tarif_fragment into one object that exposes its
 * views by type, each found directly by id with no nested bindings. The inflate overloads create
 * the tree and pass its root to bind. bind checks the ids one after another and stops at the first
 * absent one, throwing NullPointerException with that id's resource name. Callers therefore get
 * either a fully populated binding or an exception, never a partial one, and the object does no
 * lookups after construction.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * Typed references to the id'd views of R.layout.zalririx_demi_tarif_fragment. The constructor is
 * private and bind calls it only after all fourteen lookups succeed, so no public field is ever
 * null.
 */
public final class ZalririxDemiTarifFragmentBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed through getRoot. clZalririxDemi and
   * clSwisspass are separate views found by id under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSupprimer;

  @NonNull
  public final ImageButton buttonBack;

  /**
   * Typed as CardView, so the view under R.id.card_swisspass must be a CardView or a subclass, or
   * the assignment in bind fails.
   */
  @NonNull
  public final CardView cardSwisspass;

  @NonNull
  public final ConstraintLayout clZalririxDemi;

  @NonNull
  public final ConstraintLayout clSwisspass;

  @NonNull
  public final ImageView icIcon;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvZalririxBirthday;

  @NonNull
  public final TextView tvZalririxDemiTitle;

  @NonNull
  public final TextView tvZalririxName;

  @NonNull
  public final TextView tvSubtextDemi;

  @NonNull
  public final TextView tvSwisspass;

  @NonNull
  public final TextView tvTextDemi;

  /**
   * Takes the fifteen references in the same order as the fields. bind passes them by position, so
   * adding a view means updating the fields, the parameters and the call in bind together.
   */
  private ZalririxDemiTarifFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSupprimer, @NonNull ImageButton buttonBack,
      @NonNull CardView cardSwisspass, @NonNull ConstraintLayout clZalririxDemi,
      @NonNull ConstraintLayout clSwisspass, @NonNull ImageView icIcon,
      @NonNull ImageView iconArrow, @NonNull ImageView ivIcon,
      @NonNull TextView tvZalririxBirthday, @NonNull TextView tvZalririxDemiTitle,
      @NonNull TextView tvZalririxName, @NonNull TextView tvSubtextDemi,
      @NonNull TextView tvSwisspass, @NonNull TextView tvTextDemi) {
    this.rootView = rootView;
    this.btnSupprimer = btnSupprimer;
    this.buttonBack = buttonBack;
    this.cardSwisspass = cardSwisspass;
    this.clZalririxDemi = clZalririxDemi;
    this.clSwisspass = clSwisspass;
    this.icIcon = icIcon;
    this.iconArrow = iconArrow;
    this.ivIcon = ivIcon;
    this.tvZalririxBirthday = tvZalririxBirthday;
    this.tvZalririxDemiTitle = tvZalririxDemiTitle;
    this.tvZalririxName = tvZalririxName;
    this.tvSubtextDemi = tvSubtextDemi;
    this.tvSwisspass = tvSwisspass;
    this.tvTextDemi = tvTextDemi;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get a ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalririxDemiTarifFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached and parentless: the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalririxDemiTarifFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. Inflating with true would return the parent, so the root is
    // inflated detached and attached by addView when asked.
    View root = inflater.inflate(R.layout.zalririx_demi_tarif_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null here despite @Nullable, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalririxDemiTarifFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // A failed check breaks out of this block. That skips the return, so control falls to the
    // throw with id still set.
    missingId: {
      id = R.id.btn_supprimer;
      Button btnSupprimer = ViewBindings.findChildViewById(rootView, id);
      if (btnSupprimer == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.card_swisspass;
      // Each check tests only for null; a view of the wrong class under an id fails with
      // ClassCastException at the assignment instead.
      CardView cardSwisspass = ViewBindings.findChildViewById(rootView, id);
      if (cardSwisspass == null) {
        break missingId;
      }

      id = R.id.cl_zalririx_demi;
      ConstraintLayout clZalririxDemi = ViewBindings.findChildViewById(rootView, id);
      if (clZalririxDemi == null) {
        break missingId;
      }

      id = R.id.cl_swisspass;
      ConstraintLayout clSwisspass = ViewBindings.findChildViewById(rootView, id);
      if (clSwisspass == null) {
        break missingId;
      }

      id = R.id.ic_icon;
      ImageView icIcon = ViewBindings.findChildViewById(rootView, id);
      if (icIcon == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_birthday;
      TextView tvZalririxBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxBirthday == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_demi_title;
      TextView tvZalririxDemiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxDemiTitle == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_name;
      TextView tvZalririxName = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxName == null) {
        break missingId;
      }

      id = R.id.tv_subtext_demi;
      TextView tvSubtextDemi = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtextDemi == null) {
        break missingId;
      }

      id = R.id.tv_swisspass;
      TextView tvSwisspass = ViewBindings.findChildViewById(rootView, id);
      if (tvSwisspass == null) {
        break missingId;
      }

      id = R.id.tv_text_demi;
      TextView tvTextDemi = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDemi == null) {
        break missingId;
      }

      // All fourteen lookups have passed; the root cast requires the root to be a
      // ConstraintLayout.
      return new ZalririxDemiTarifFragmentBinding((ConstraintLayout) rootView, btnSupprimer,
          buttonBack, cardSwisspass, clZalririxDemi, clSwisspass, icIcon, iconArrow, ivIcon,
          tvZalririxBirthday, tvZalririxDemiTitle, tvZalririxName, tvSubtextDemi, tvSwisspass,
          tvTextDemi);
    }
    // If only tv_text_demi is absent, thirteen lookups succeed and the fourteenth breaks with id
    // set to R.id.tv_text_demi, so the message ends in id/tv_text_demi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
