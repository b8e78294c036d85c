/*
 * Keeps direct references to the five child views of the cell_payment_details_total layout, whose
 * root is a ConstraintLayout, so callers use fields instead of searching the tree. Both inflate
 * overloads build the tree and hand it to bind. bind is the one place that finds the children and
 * constructs an instance, and it also works on a tree inflated elsewhere.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class CellPaymentDetailsTotalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View linearLayout7;

  @NonNull
  public final TextView tvZalririxDate;

  @NonNull
  public final TextView tvZalririxPrice;

  @NonNull
  public final TextView tvRefNumber;

  @NonNull
  public final TextView tvStatusPayment;

  private CellPaymentDetailsTotalBinding(@NonNull ConstraintLayout rootView,
      @NonNull View linearLayout7, @NonNull TextView tvZalririxDate,
      @NonNull TextView tvZalririxPrice, @NonNull TextView tvRefNumber,
      @NonNull TextView tvStatusPayment) {
    this.rootView = rootView;
    this.linearLayout7 = linearLayout7;
    this.tvZalririxDate = tvZalririxDate;
    this.tvZalririxPrice = tvZalririxPrice;
    this.tvRefNumber = tvRefNumber;
    this.tvStatusPayment = tvStatusPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPaymentDetailsTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPaymentDetailsTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only to build layout params. The view is
    // added below only when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_payment_details_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPaymentDetailsTotalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the first id not found. For example,
    // with linearLayout7 and tv_zalririx_date present but tv_zalririx_price absent, the exception
    // names tv_zalririx_price.
    missingId: {
      id = R.id.linearLayout7;
      View linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_date;
      TextView tvZalririxDate = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxDate == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_price;
      TextView tvZalririxPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxPrice == null) {
        break missingId;
      }

      id = R.id.tv_ref_number;
      TextView tvRefNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRefNumber == null) {
        break missingId;
      }

      id = R.id.tv_status_payment;
      TextView tvStatusPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusPayment == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new CellPaymentDetailsTotalBinding((ConstraintLayout) rootView, linearLayout7,
          tvZalririxDate, tvZalririxPrice, tvRefNumber, tvStatusPayment);
    }
    // Reached only by a break. The local may share the label's name because labels live in their
    // own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
