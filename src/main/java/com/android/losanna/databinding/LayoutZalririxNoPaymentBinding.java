/*
 * Collects typed references to the views of the no-payment layout: a payment Button, an
 * ImageButton, a switch image and three texts. inflate builds the tree from
 * R.layout.layout_zalririx_no_payment and passes the root to bind. bind finds each child by ID in
 * turn, returns a new instance only when all six exist, and otherwise throws naming the first
 * absent ID. Instances are immutable holders; they add no listeners or state to the views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class LayoutZalririxNoPaymentBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout root must be a ConstraintLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnZalririxPayment;

  @NonNull
  public final ImageButton ibCard;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvZalririxNopayDes;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutZalririxNoPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnZalririxPayment, @NonNull ImageButton ibCard, @NonNull ImageView ivSwitch,
      @NonNull TextView tvZalririxNopayDes, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnZalririxPayment = btnZalririxPayment;
    this.ibCard = ibCard;
    this.ivSwitch = ivSwitch;
    this.tvZalririxNopayDes = tvZalririxNopayDes;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZalririxNoPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent; the root then keeps no layout params from a container until
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZalririxNoPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the result is the layout root, then attaches manually when
    // asked. This means attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_zalririx_no_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZalririxNoPaymentBinding bind(@NonNull View rootView) {
    int id;
    // The block labelled missingId holds every lookup; break skips the return so control falls to
    // the exception below with the last assigned id.
    missingId: {
      id = R.id.btn_zalririx_payment;
      Button btnZalririxPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnZalririxPayment == null) {
        break missingId;
      }

      id = R.id.ib_card;
      // Each null check comes right after its own lookup, so later views are not searched once one
      // is missing.
      ImageButton ibCard = ViewBindings.findChildViewById(rootView, id);
      if (ibCard == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_nopay_des;
      TextView tvZalririxNopayDes = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxNopayDes == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // tv_title is the last required view; if only it is missing, the five earlier lookups
      // succeed and the exception reports tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutZalririxNoPaymentBinding((ConstraintLayout) rootView, btnZalririxPayment,
          ibCard, ivSwitch, tvZalririxNopayDes, tvSubtitle, tvTitle);
    }
    // getResourceName yields the package-qualified name, for example package:id/ib_card, which is
    // more useful in the message than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
