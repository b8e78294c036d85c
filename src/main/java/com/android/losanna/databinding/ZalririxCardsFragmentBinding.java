/*
 * Wraps a view tree from R.layout.zalririx_cards_fragment in an object with typed references to
 * seven id'd views, two of which are bindings for sub-layouts. Both inflate overloads end in bind.
 * bind resolves the ids in a fixed order and either builds the object or throws, naming the first
 * id it could not find. The object keeps the view instances found at bind time and never looks
 * them up again, so a new tree needs a new bind call.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * Typed references to the id'd views of R.layout.zalririx_cards_fragment. Only bind creates
 * instances, so every public field is non-null.
 */
public final class ZalririxCardsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  /**
   * A nested binding rather than a View. bind hands the view under R.id.error_card_banner to
   * ErrorCardBannerBinding.bind, and that view's own children are reached through this object.
   * layoutDemiTarif below is built the same way.
   */
  @NonNull
  public final ErrorCardBannerBinding errorCardBanner;

  @NonNull
  public final LayoutAjouterAbonnDemiTarifBinding layoutDemiTarif;

  @NonNull
  public final RecyclerView rvAllTypeAbonn;

  @NonNull
  public final TextView tvZalririxCartesDes;

  @NonNull
  public final TextView tvZalririxCartesDes2;

  @NonNull
  public final TextView tvZalririxCartesTitle;

  private ZalririxCardsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull ErrorCardBannerBinding errorCardBanner,
      @NonNull LayoutAjouterAbonnDemiTarifBinding layoutDemiTarif,
      @NonNull RecyclerView rvAllTypeAbonn, @NonNull TextView tvZalririxCartesDes,
      @NonNull TextView tvZalririxCartesDes2, @NonNull TextView tvZalririxCartesTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.errorCardBanner = errorCardBanner;
    this.layoutDemiTarif = layoutDemiTarif;
    this.rvAllTypeAbonn = rvAllTypeAbonn;
    this.tvZalririxCartesDes = tvZalririxCartesDes;
    this.tvZalririxCartesDes2 = tvZalririxCartesDes2;
    this.tvZalririxCartesTitle = tvZalririxCartesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalririxCardsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalririxCardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflating with true returns the parent instead
    // of the new root, and bind needs the root. The parent still supplies layout params, and the
    // root is attached below.
    View root = inflater.inflate(R.layout.zalririx_cards_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent makes this call
      // throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalririxCardsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // Lookups run in field order, so if both buttonBack and tv_zalririx_cartes_title are absent,
    // the error names buttonBack.
    missingId: {
      id = R.id.buttonBack;
      // The target type is inferred from the assignment, so a view of another type under this id
      // throws ClassCastException instead of reaching the missing-view error.
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.error_card_banner;
      View errorCardBanner = ViewBindings.findChildViewById(rootView, id);
      if (errorCardBanner == null) {
        break missingId;
      }
      // An exception from the nested bind propagates as is; it is not turned into this method's
      // missing-view error.
      ErrorCardBannerBinding binding_errorCardBanner = ErrorCardBannerBinding.bind(errorCardBanner);

      id = R.id.layout_demi_tarif;
      View layoutDemiTarif = ViewBindings.findChildViewById(rootView, id);
      if (layoutDemiTarif == null) {
        break missingId;
      }
      LayoutAjouterAbonnDemiTarifBinding binding_layoutDemiTarif = LayoutAjouterAbonnDemiTarifBinding.bind(layoutDemiTarif);

      id = R.id.rv_all_type_abonn;
      RecyclerView rvAllTypeAbonn = ViewBindings.findChildViewById(rootView, id);
      if (rvAllTypeAbonn == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_cartes_des;
      TextView tvZalririxCartesDes = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxCartesDes == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_cartes_des2;
      TextView tvZalririxCartesDes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxCartesDes2 == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_cartes_title;
      TextView tvZalririxCartesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxCartesTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ZalririxCardsFragmentBinding((ConstraintLayout) rootView, buttonBack,
          binding_errorCardBanner, binding_layoutDemiTarif, rvAllTypeAbonn, tvZalririxCartesDes,
          tvZalririxCartesDes2, tvZalririxCartesTitle);
    }
    // Reached only through a break. getResourceName turns the int into a package:type/entry name,
    // so a missing RecyclerView is reported with a name ending in id/rv_all_type_abonn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
