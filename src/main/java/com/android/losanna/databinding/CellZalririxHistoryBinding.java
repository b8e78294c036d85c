/*
 * Binds the cell_zalririx_history layout, a ConstraintLayout root holding imageView12 and six text
 * views for arrival, date, departure, price and the two times. inflate builds the tree and
 * delegates to bind. bind checks seven ids in a fixed order, exits on the first absent one, and
 * otherwise builds the binding through the private constructor. Because of that order, every field
 * of a returned binding is non-null and refers to a child of the root.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class CellZalririxHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final TextView tvZalririxArrival;

  @NonNull
  public final TextView tvZalririxDate;

  @NonNull
  public final TextView tvZalririxDeparture;

  @NonNull
  public final TextView tvZalririxPrice;

  @NonNull
  public final TextView tvZalririxTimeArrival;

  @NonNull
  public final TextView tvZalririxTimeDeparture;

  private CellZalririxHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView12, @NonNull TextView tvZalririxArrival,
      @NonNull TextView tvZalririxDate, @NonNull TextView tvZalririxDeparture,
      @NonNull TextView tvZalririxPrice, @NonNull TextView tvZalririxTimeArrival,
      @NonNull TextView tvZalririxTimeDeparture) {
    this.rootView = rootView;
    this.imageView12 = imageView12;
    this.tvZalririxArrival = tvZalririxArrival;
    this.tvZalririxDate = tvZalririxDate;
    this.tvZalririxDeparture = tvZalririxDeparture;
    this.tvZalririxPrice = tvZalririxPrice;
    this.tvZalririxTimeArrival = tvZalririxTimeArrival;
    this.tvZalririxTimeDeparture = tvZalririxTimeDeparture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellZalririxHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the row comes back detached and without parent-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellZalririxHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call; the addView below performs the attach, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_zalririx_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellZalririxHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imageView12;
      // Lookups run in the order the constructor takes its arguments. An absent imageView12 is
      // reported even if every text view is also missing.
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_arrival;
      TextView tvZalririxArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxArrival == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_date;
      TextView tvZalririxDate = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxDate == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_departure;
      TextView tvZalririxDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxDeparture == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_price;
      // The declared type makes this a TextView cast, so tv_zalririx_price must be a TextView or a
      // subclass, or the assignment throws ClassCastException.
      TextView tvZalririxPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxPrice == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_time_arrival;
      TextView tvZalririxTimeArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxTimeArrival == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_time_departure;
      // This is the seventh and last lookup. If only tv_zalririx_time_departure is missing, six
      // lookups succeed and the break then carries its id.
      TextView tvZalririxTimeDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxTimeDeparture == null) {
        break missingId;
      }

      // Runs once all seven children are found. The root must be a ConstraintLayout or this cast
      // throws after the lookups.
      return new CellZalririxHistoryBinding((ConstraintLayout) rootView, imageView12,
          tvZalririxArrival, tvZalririxDate, tvZalririxDeparture, tvZalririxPrice, tvZalririxTimeArrival,
          tvZalririxTimeDeparture);
    }
    // The id kept from before the break becomes a resource name, so the exception message tells
    // which of the seven children the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
