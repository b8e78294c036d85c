/*
 * Binds the payment-method layout, whose root ConstraintLayout is the card and contains one
 * ImageView for the payment type. inflate builds R.layout.layout_zalririx_payment_method and
 * passes the root to bind. bind takes the card from the root and looks up only the image by ID,
 * throwing if it is absent.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LayoutZalririxPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so changes made through this field and through getRoot
   * affect the one view.
   */
  @NonNull
  public final ConstraintLayout clPaymentCard;

  @NonNull
  public final ImageView ivPaymentType;

  private LayoutZalririxPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPaymentCard, @NonNull ImageView ivPaymentType) {
    this.rootView = rootView;
    this.clPaymentCard = clPaymentCard;
    this.ivPaymentType = ivPaymentType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZalririxPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent; the root gets no container layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZalririxPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind. Manual attachment
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_zalririx_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZalririxPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the payment card layout
      ConstraintLayout clPaymentCard = (ConstraintLayout) rootView;

      // iv_payment_type is the only ID searched, so it is the only name the exception can report;
      // id is assigned here before any break can reach the code below.
      id = R.id.iv_payment_type;
      ImageView ivPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentType == null) {
        break missingId;
      }

      // rootView is cast again for the root field; a root of another type would already have
      // failed at the cast above.
      return new LayoutZalririxPaymentMethodBinding((ConstraintLayout) rootView, clPaymentCard,
          ivPaymentType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
