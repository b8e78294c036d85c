/*
 * Binds zalririx_settings_fragment, which has the most views of these payment screens: seventeen,
 * counting two class buttons and their cards, the reduced-fare image and texts, the
 * subscription-card list, two LinearLayouts and several text views. inflate creates the layout and
 * passes its root to bind. bind searches every view in a fixed order and calls the private
 * constructor only after all seventeen are found. A missing id stops the search and throws a
 * NullPointerException naming that id. A wrong view type at an id surfaces as ClassCastException
 * from the typed lookup. The root is a NestedScrollView, not a ConstraintLayout, so getRoot and
 * the cast in bind use that type.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * Holds the views of zalririx_settings_fragment. Unlike the other payment screens, its root is a
 * NestedScrollView, so getRoot returns that type.
 */
public final class ZalririxSettingsFragmentBinding implements ViewBinding {
  /**
   * Kept private and typed as NestedScrollView; getRoot overrides the ViewBinding method with this
   * narrower return type, so callers get scroll-view methods without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btn1class;

  @NonNull
  public final Button btn2class;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final CardView card1class;

  @NonNull
  public final CardView card2class;

  @NonNull
  public final ImageView ivDemiTarif;

  /**
   * The two LinearLayouts are required like every other field, so a layout that removes either
   * container fails bind even if its children remain.
   */
  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final RecyclerView rvCartesAbonnement;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView tvCartesAbonnement;

  @NonNull
  public final TextView tvDemiTarif;

  @NonNull
  public final TextView tvZalririxSettingsDes;

  @NonNull
  public final TextView tvZalririxSettingsTitle;

  @NonNull
  public final TextView tvTextCartAbo;

  @NonNull
  public final TextView tvTextDemiTarif;

  private ZalririxSettingsFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btn1class, @NonNull Button btn2class, @NonNull ImageButton buttonBack,
      @NonNull CardView card1class, @NonNull CardView card2class, @NonNull ImageView ivDemiTarif,
      @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7,
      @NonNull RecyclerView rvCartesAbonnement, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView tvCartesAbonnement,
      @NonNull TextView tvDemiTarif, @NonNull TextView tvZalririxSettingsDes,
      @NonNull TextView tvZalririxSettingsTitle, @NonNull TextView tvTextCartAbo,
      @NonNull TextView tvTextDemiTarif) {
    this.rootView = rootView;
    this.btn1class = btn1class;
    this.btn2class = btn2class;
    this.buttonBack = buttonBack;
    this.card1class = card1class;
    this.card2class = card2class;
    this.ivDemiTarif = ivDemiTarif;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.rvCartesAbonnement = rvCartesAbonnement;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.tvCartesAbonnement = tvCartesAbonnement;
    this.tvDemiTarif = tvDemiTarif;
    this.tvZalririxSettingsDes = tvZalririxSettingsDes;
    this.tvZalririxSettingsTitle = tvZalririxSettingsTitle;
    this.tvTextCartAbo = tvTextCartAbo;
    this.tvTextDemiTarif = tvTextDemiTarif;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalririxSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalririxSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while attach false keeps the
    // return value the NestedScrollView root that bind and the final cast expect.
    View root = inflater.inflate(R.layout.zalririx_settings_fragment, parent, false);
    // addView is done separately, which requires a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalririxSettingsFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // The search order matches the field order: btn_1class first, tv_text_demi_tarif last. It
    // decides only which absent id gets reported, since all seventeen views are required.
    missingId: {
      id = R.id.btn_1class;
      // The lookup searches the root's children, not the root itself. The NestedScrollView root
      // therefore cannot match any of these ids and has to contain every view below it.
      Button btn1class = ViewBindings.findChildViewById(rootView, id);
      if (btn1class == null) {
        break missingId;
      }

      id = R.id.btn_2class;
      Button btn2class = ViewBindings.findChildViewById(rootView, id);
      if (btn2class == null) {
        break missingId;
      }

      // Here the back button's id is buttonBack, with no underscore, unlike the payment and
      // payment-types layouts.
      id = R.id.buttonBack;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.card_1class;
      CardView card1class = ViewBindings.findChildViewById(rootView, id);
      if (card1class == null) {
        break missingId;
      }

      id = R.id.card_2class;
      CardView card2class = ViewBindings.findChildViewById(rootView, id);
      if (card2class == null) {
        break missingId;
      }

      id = R.id.iv_demi_tarif;
      ImageView ivDemiTarif = ViewBindings.findChildViewById(rootView, id);
      if (ivDemiTarif == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.rv_cartes_abonnement;
      // The subscription-card list must be a RecyclerView; any other view type at this id throws
      // ClassCastException from the typed lookup.
      RecyclerView rvCartesAbonnement = ViewBindings.findChildViewById(rootView, id);
      if (rvCartesAbonnement == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.tv_cartes_abonnement;
      TextView tvCartesAbonnement = ViewBindings.findChildViewById(rootView, id);
      if (tvCartesAbonnement == null) {
        break missingId;
      }

      id = R.id.tv_demi_tarif;
      TextView tvDemiTarif = ViewBindings.findChildViewById(rootView, id);
      if (tvDemiTarif == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_settings_des;
      TextView tvZalririxSettingsDes = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxSettingsDes == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_settings_title;
      TextView tvZalririxSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxSettingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_text_cart_abo;
      TextView tvTextCartAbo = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCartAbo == null) {
        break missingId;
      }

      id = R.id.tv_text_demi_tarif;
      TextView tvTextDemiTarif = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDemiTarif == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast needs the inflated root to be a
      // NestedScrollView.
      return new ZalririxSettingsFragmentBinding((NestedScrollView) rootView, btn1class, btn2class,
          buttonBack, card1class, card2class, ivDemiTarif, linearLayout6, linearLayout7,
          rvCartesAbonnement, textView14, textView15, tvCartesAbonnement, tvDemiTarif,
          tvZalririxSettingsDes, tvZalririxSettingsTitle, tvTextCartAbo, tvTextDemiTarif);
    }
    // Example: if all views up to tv_zalririx_settings_title are found but tv_text_cart_abo is
    // absent, id holds R.id.tv_text_cart_abo and the message names it; tv_text_demi_tarif is not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
