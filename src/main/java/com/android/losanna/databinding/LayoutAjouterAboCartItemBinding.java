/*
 * Wraps layout_ajouter_abo_cart_item, whose root is the only bound view. bind casts the root to
 * CardView and passes it twice, so getRoot and cardAddAbonn return the same object.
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

public final class LayoutAjouterAboCartItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardAddAbonn;

  private LayoutAjouterAboCartItemBinding(@NonNull CardView rootView,
      @NonNull CardView cardAddAbonn) {
    this.rootView = rootView;
    this.cardAddAbonn = cardAddAbonn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAjouterAboCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAjouterAboCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the card, not the parent, is returned; the manual addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_ajouter_abo_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAjouterAboCartItemBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only case checked here; a root that is not a
    // CardView fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CardView cardAddAbonn = (CardView) rootView;

    return new LayoutAjouterAboCartItemBinding((CardView) rootView, cardAddAbonn);
  }
}
