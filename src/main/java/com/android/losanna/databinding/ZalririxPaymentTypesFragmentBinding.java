/*
 * Binds zalririx_payment_types_fragment, exposing its back button, the payment-type RecyclerView
 * and its title and subtext. Either inflate path ends in bind, so the views are always gathered in
 * one place and in one order: back button, list, subtext, title. bind builds an instance only when
 * all four are present. If one is missing, bind throws a NullPointerException whose message
 * carries that view's resource name, and the views after it are not searched.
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
 * Holds the views of zalririx_payment_types_fragment: a back button, the payment-type list and two
 * text views.
 */
public final class ZalririxPaymentTypesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final RecyclerView rvPaymentTypes;

  @NonNull
  public final TextView tvZalririxPaymentTypesSubtext;

  @NonNull
  public final TextView tvZalririxPaymentTypesTitle;

  private ZalririxPaymentTypesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull RecyclerView rvPaymentTypes,
      @NonNull TextView tvZalririxPaymentTypesSubtext,
      @NonNull TextView tvZalririxPaymentTypesTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.rvPaymentTypes = rvPaymentTypes;
    this.tvZalririxPaymentTypesSubtext = tvZalririxPaymentTypesSubtext;
    this.tvZalririxPaymentTypesTitle = tvZalririxPaymentTypesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalririxPaymentTypesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalririxPaymentTypesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false because with attach true the inflater would return parent, not the
    // layout root that bind must receive.
    View root = inflater.inflate(R.layout.zalririx_payment_types_fragment, parent, false);
    // When attachToParent is true, parent must be non-null for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalririxPaymentTypesFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      // This layout uses the id button_back for the back button.
      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.rv_payment_types;
      // Declared as RecyclerView, so the lookup's implicit cast throws ClassCastException if the
      // id belongs to another view type.
      RecyclerView rvPaymentTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentTypes == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_payment_types_subtext;
      TextView tvZalririxPaymentTypesSubtext = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxPaymentTypesSubtext == null) {
        break missingId;
      }

      id = R.id.tv_zalririx_payment_types_title;
      TextView tvZalririxPaymentTypesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZalririxPaymentTypesTitle == null) {
        break missingId;
      }

      // All four views were found by this point; the root is cast to ConstraintLayout, the type
      // getRoot returns.
      return new ZalririxPaymentTypesFragmentBinding((ConstraintLayout) rootView, buttonBack,
          rvPaymentTypes, tvZalririxPaymentTypesSubtext, tvZalririxPaymentTypesTitle);
    }
    // Example: a missing subtext leaves id at R.id.tv_zalririx_payment_types_subtext, because the
    // title was never searched, so the message names the subtext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
