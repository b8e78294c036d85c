/*
 * Wraps the menu layout's root and eleven child views in final typed fields. inflate creates the
 * tree and forwards its root to bind, and bind can also be used alone on a tree that is already
 * inflated. bind checks each id in a fixed sequence, and at the first one that finds nothing it
 * throws a NullPointerException carrying that id's resource name, so no half-filled instance is
 * ever created. Seven of the fields are LinearLayouts; the others are two ImageButtons and two
 * TextViews.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton icBell;

  @NonNull
  public final LinearLayout lytComps;

  @NonNull
  public final LinearLayout lytContact;

  @NonNull
  public final LinearLayout lytFaq;

  @NonNull
  public final LinearLayout lytFound;

  @NonNull
  public final LinearLayout lytReseau;

  @NonNull
  public final LinearLayout lytSms;

  @NonNull
  public final LinearLayout lytTlClub;

  @NonNull
  public final TextView tvConds;

  /**
   * Typed as ImageButton despite the tv prefix, so TextView methods such as setText are not
   * available on it.
   */
  @NonNull
  public final ImageButton tvDisconnect;

  @NonNull
  public final TextView tvSettings;

  /**
   * Called only from bind, after every lookup has succeeded, so no field is ever null.
   */
  private FragmentMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton icBell,
      @NonNull LinearLayout lytComps, @NonNull LinearLayout lytContact,
      @NonNull LinearLayout lytFaq, @NonNull LinearLayout lytFound,
      @NonNull LinearLayout lytReseau, @NonNull LinearLayout lytSms,
      @NonNull LinearLayout lytTlClub, @NonNull TextView tvConds,
      @NonNull ImageButton tvDisconnect, @NonNull TextView tvSettings) {
    this.rootView = rootView;
    this.icBell = icBell;
    this.lytComps = lytComps;
    this.lytContact = lytContact;
    this.lytFaq = lytFaq;
    this.lytFound = lytFound;
    this.lytReseau = lytReseau;
    this.lytSms = lytSms;
    this.lytTlClub = lytTlClub;
    this.tvConds = tvConds;
    this.tvDisconnect = tvDisconnect;
    this.tvSettings = tvSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent, so the root's XML layout params are discarded.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params; addView below does the attaching, so
    // attachToParent true requires a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ic_bell;
      // A view with this id but of another type throws ClassCastException here, because the
      // generic lookup is checked only on assignment.
      ImageButton icBell = ViewBindings.findChildViewById(rootView, id);
      if (icBell == null) {
        break missingId;
      }

      id = R.id.lyt_comps;
      LinearLayout lytComps = ViewBindings.findChildViewById(rootView, id);
      if (lytComps == null) {
        break missingId;
      }

      id = R.id.lyt_contact;
      LinearLayout lytContact = ViewBindings.findChildViewById(rootView, id);
      if (lytContact == null) {
        break missingId;
      }

      id = R.id.lyt_faq;
      LinearLayout lytFaq = ViewBindings.findChildViewById(rootView, id);
      if (lytFaq == null) {
        break missingId;
      }

      id = R.id.lyt_found;
      LinearLayout lytFound = ViewBindings.findChildViewById(rootView, id);
      if (lytFound == null) {
        break missingId;
      }

      id = R.id.lyt_reseau;
      LinearLayout lytReseau = ViewBindings.findChildViewById(rootView, id);
      if (lytReseau == null) {
        break missingId;
      }

      id = R.id.lyt_sms;
      LinearLayout lytSms = ViewBindings.findChildViewById(rootView, id);
      if (lytSms == null) {
        break missingId;
      }

      id = R.id.lyt_tl_club;
      LinearLayout lytTlClub = ViewBindings.findChildViewById(rootView, id);
      if (lytTlClub == null) {
        break missingId;
      }

      id = R.id.tv_conds;
      TextView tvConds = ViewBindings.findChildViewById(rootView, id);
      if (tvConds == null) {
        break missingId;
      }

      id = R.id.tv_disconnect;
      ImageButton tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentMenuBinding((ConstraintLayout) rootView, icBell, lytComps, lytContact,
          lytFaq, lytFound, lytReseau, lytSms, lytTlClub, tvConds, tvDisconnect, tvSettings);
    }
    // With lyt_faq and tv_settings both absent, the block breaks at lyt_faq, so only lyt_faq's
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
