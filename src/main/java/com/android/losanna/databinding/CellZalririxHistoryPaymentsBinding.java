/*
 * Binds the cell_zalririx_history_payments layout: a ConstraintLayout root with a CardView and
 * three text views for date, price and payment status. inflate creates the view tree and passes it
 * to bind. bind looks up the four ids in order and throws on the first missing one, so a returned
 * binding holds no null field.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class CellZalririxHistoryPaymentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tvZalririxDate;

  @NonNull
  public final TextView tvZalririxPrice;

  @NonNull
  public final TextView tvStatusPayment;

  private CellZalririxHistoryPaymentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull TextView tvZalririxDate, @NonNull TextView tvZalririxPrice,
      @NonNull TextView tvStatusPayment) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvZalririxDate = tvZalririxDate;
    this.tvZalririxPrice = tvZalririxPrice;
    this.tvStatusPayment = tvStatusPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellZalririxHistoryPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellZalririxHistoryPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below, never by the inflater; passing true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.cell_zalririx_history_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellZalririxHistoryPaymentsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cardView;
      // cardView is checked first, so its absence is reported ahead of any missing text view.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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

      // tv_status_payment is the last required child. A layout without it makes bind throw after
      // date and price were found.
      id = R.id.tv_status_payment;
      TextView tvStatusPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusPayment == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new CellZalririxHistoryPaymentsBinding((ConstraintLayout) rootView, cardView,
          tvZalririxDate, tvZalririxPrice, tvStatusPayment);
    }
    // Example: if tv_zalririx_price is missing, id holds that id at the break, and its resource
    // name ends the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
