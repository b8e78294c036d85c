/*
 * Wraps layout_ajouter_abonn_demi_tarif, whose root is itself the bound view. bind casts the root
 * to CardView and passes it twice, so getRoot and cvDemiTarif return the same object.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.android.losanna.R;

public final class LayoutAjouterAbonnDemiTarifBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvDemiTarif;

  private LayoutAjouterAbonnDemiTarifBinding(@NonNull CardView rootView,
      @NonNull CardView cvDemiTarif) {
    this.rootView = rootView;
    this.cvDemiTarif = cvDemiTarif;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAjouterAbonnDemiTarifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAjouterAbonnDemiTarifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the card itself is returned rather than the parent; the addView below
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_ajouter_abonn_demi_tarif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAjouterAbonnDemiTarifBinding bind(@NonNull View rootView) {
    // No child lookups exist, so a null root is the only case rejected here; a root that is not a
    // CardView throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CardView cvDemiTarif = (CardView) rootView;

    return new LayoutAjouterAbonnDemiTarifBinding((CardView) rootView, cvDemiTarif);
  }
}
