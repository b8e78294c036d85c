/*
 * Binds the layout_abonn_cart layout, whose root is a CardView containing an ImageView and three
 * TextViews. The cvCard field is the root itself rather than a looked-up child, so cvCard and
 * getRoot return the same object. Each inflate overload inflates the layout, optionally adds it to
 * a parent, then calls bind. bind either collects all three children and the root into a new
 * instance or throws NullPointerException naming the first ID not found.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LayoutAbonnCartBinding implements ViewBinding {
  /**
   * Same object as cvCard; getRoot exposes it under the ViewBinding interface.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvCard;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvExpirationAbon;

  @NonNull
  public final TextView tvLinkSwiss;

  @NonNull
  public final TextView tvTypeAbon;

  /**
   * Private; bind calls it with the cast root passed twice, once as rootView and once as cvCard.
   */
  private LayoutAbonnCartBinding(@NonNull CardView rootView, @NonNull CardView cvCard,
      @NonNull ImageView ivArrow, @NonNull TextView tvExpirationAbon,
      @NonNull TextView tvLinkSwiss, @NonNull TextView tvTypeAbon) {
    this.rootView = rootView;
    this.cvCard = cvCard;
    this.ivArrow = ivArrow;
    this.tvExpirationAbon = tvExpirationAbon;
    this.tvLinkSwiss = tvLinkSwiss;
    this.tvTypeAbon = tvTypeAbon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAbonnCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never attaches during inflation. When attachToParent is true, the view joins parent by
   * addView, and a null parent then throws NullPointerException.
   */
  @NonNull
  public static LayoutAbonnCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_abonn_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAbonnCartBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Casting first means a root that is not a CardView fails with ClassCastException before any
      // child is searched. The root is reused for cvCard because the lookups only search below it.
      CardView cvCard = (CardView) rootView;

      // Order is iv_arrow, tv_expiration_abon, tv_link_swiss, tv_type_abon. Example: with iv_arrow
      // present and tv_expiration_abon missing, the break leaves id as R.id.tv_expiration_abon,
      // and the two later views are not checked.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_expiration_abon;
      TextView tvExpirationAbon = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationAbon == null) {
        break missingId;
      }

      id = R.id.tv_link_swiss;
      TextView tvLinkSwiss = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkSwiss == null) {
        break missingId;
      }

      id = R.id.tv_type_abon;
      TextView tvTypeAbon = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeAbon == null) {
        break missingId;
      }

      return new LayoutAbonnCartBinding((CardView) rootView, cvCard, ivArrow, tvExpirationAbon,
          tvLinkSwiss, tvTypeAbon);
    }
    // The resource name from the ID that failed becomes part of the NullPointerException message,
    // and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
