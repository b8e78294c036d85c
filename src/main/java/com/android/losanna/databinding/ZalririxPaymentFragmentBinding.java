/*
 * Binds the six views of zalririx_payment_fragment: a back button, a card, and four text views,
 * one of them the add-payment label. inflate builds the layout and forwards its root to bind; bind
 * looks the views up in a fixed order and fills the final fields through the private constructor.
 * Because the constructor is private, any instance comes from bind, so every field holds a view
 * that was found. The first id that cannot be found ends bind with a NullPointerException naming
 * it, and no later id is checked.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * Holds the views of zalririx_payment_fragment. getRoot returns its ConstraintLayout root.
 */
public final class ZalririxPaymentFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final CardView cvPaymentCard;

  @NonNull
  public final TextView tvAddPayment;

  @NonNull
  public final TextView tvZalririxPaymentSubtext;

  @NonNull
  public final TextView tvZalririxPaymentTitle;

  @NonNull
  public final TextView tvPaymentCard;

  private ZalririxPaymentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull CardView cvPaymentCard,
      @NonNull TextView tvAddPayment, @NonNull TextView tvZalririxPaymentSubtext,
      @NonNull TextView tvZalririxPaymentTitle, @NonNull TextView tvPaymentCard) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.cvPaymentCard = cvPaymentCard;
    this.tvAddPayment = tvAddPayment;
    this.tvZalririxPaymentSubtext = tvZalririxPaymentSubtext;
    this.tvZalririxPaymentTitle = tvZalririxPaymentTitle;
    this.tvPaymentCard = tvPaymentCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalririxPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalririxPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's own root, which bind needs as its
    // search start; parent is still given so layout params match the container.
    View root = inflater.inflate(R.layout.zalririx_payment_fragment, parent, false);
    // Passing true with a null parent fails here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalririxPaymentFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      // In this layout the back button's id is button_back, while the field is named buttonBack.
      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.cv_payment_card;
      // The generic lookup casts to the declared type, so an id that sits on a view other than a
      // CardView throws ClassCastException here instead of breaking out.
      CardView cvPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (cvPaymentCard == null) {
        break missingId;
      }

      id = R.id.tv_add_payment;
      TextView tvAddPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPayment == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_payment_subtext;
      TextView tvZalririxPaymentSubtext = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxPaymentSubtext == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_payment_title;
      TextView tvZalririxPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_card;
      TextView tvPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentCard == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded; the root must be a ConstraintLayout for the cast
      // to pass.
      return new ZalririxPaymentFragmentBinding((ConstraintLayout) rootView, buttonBack,
          cvPaymentCard, tvAddPayment, tvZalririxPaymentSubtext, tvZalririxPaymentTitle,
          tvPaymentCard);
    }
    // Example: with the first five views present and tv_payment_card absent, id was last set to
    // R.id.tv_payment_card, so the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
