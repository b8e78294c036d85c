/*
 * Gives typed access to the five required child views of the fragment_buy_ticket_tariff layout: a
 * submit button, a close button, a list and two text views. The inflate methods create the view
 * tree and hand its root to bind, and bind can also be called on an existing root. Either path
 * returns a fully populated instance or throws.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

public final class FragmentBuyTicketTariffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fabValidateTariff;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvSelectTariff;

  private FragmentBuyTicketTariffBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fabValidateTariff, @NonNull ImageButton ibClose,
      @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull TextView tvSelectTariff) {
    this.rootView = rootView;
    this.fabValidateTariff = fabValidateTariff;
    this.ibClose = ibClose;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvSelectTariff = tvSelectTariff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyTicketTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyTicketTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. The parent only supplies its layout params, and
    // attaching is done by the addView call below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_buy_ticket_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyTicketTariffBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out of this labeled block leaves id naming the
    // first view that was not found, in the order checked here.
    missingId: {
      id = R.id.fab_validate_tariff;
      Button fabValidateTariff = ViewBindings.findChildViewById(rootView, id);
      if (fabValidateTariff == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_select_tariff;
      TextView tvSelectTariff = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTariff == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentBuyTicketTariffBinding((ConstraintLayout) rootView, fabValidateTariff,
          ibClose, recyclerView, title, tvSelectTariff);
    }
    // Example: with fab_validate_tariff present but ib_close absent, id is still R.id.ib_close,
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
