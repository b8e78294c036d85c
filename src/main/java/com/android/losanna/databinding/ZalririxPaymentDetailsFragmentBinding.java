/*
 * Gives callers typed access to the back button, list and title of
 * zalririx_payment_details_fragment without their own lookups. Callers either inflate the layout,
 * which builds the view tree and passes its root to bind, or hand an existing tree straight to
 * bind. bind builds an instance only after it finds all three views. If a layout change drops or
 * renames one of their ids, bind throws at once with that id's name, instead of leaving a null to
 * fail later.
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
 * Holds the views of zalririx_payment_details_fragment. Every field is non-null once an instance
 * exists, because bind builds one only after finding every view.
 */
public final class ZalririxPaymentDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final RecyclerView rvZalririxPayments;

  @NonNull
  public final TextView tvZalririxPaymentDetailsTitle;

  private ZalririxPaymentDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull RecyclerView rvZalririxPayments,
      @NonNull TextView tvZalririxPaymentDetailsTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.rvZalririxPayments = rvZalririxPayments;
    this.tvZalririxPaymentDetailsTitle = tvZalririxPaymentDetailsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalririxPaymentDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalririxPaymentDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create fitting layout params, but attach is always
    // false. With attach true the inflater returns parent rather than the layout root, and bind
    // would then search from the wrong view.
    View root = inflater.inflate(R.layout.zalririx_payment_details_fragment, parent, false);
    // Attaching happens here instead, which needs a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalririxPaymentDetailsFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonBack;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.rv_zalririx_payments;
      RecyclerView rvZalririxPayments = ViewBindings.findChildViewById(rootView, id);
      if (rvZalririxPayments == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_payment_details_title;
      TextView tvZalririxPaymentDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxPaymentDetailsTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; a root of another type ends in
      // ClassCastException rather than the missing-view message.
      return new ZalririxPaymentDetailsFragmentBinding((ConstraintLayout) rootView, buttonBack,
          rvZalririxPayments, tvZalririxPaymentDetailsTitle);
    }
    // Reached only through a break. Example: if buttonBack and rv_zalririx_payments are found but
    // the title is absent, id still holds R.id.tv_zalririx_payment_details_title, and
    // getResourceName turns it into a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
