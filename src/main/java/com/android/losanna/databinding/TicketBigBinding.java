/*
 * Binds the large ticket layout and exposes its fourteen child views as typed fields. The root is
 * a ConstraintLayout. Most children are value/label pairs of TextViews such as price and
 * priceLabel, plus a title, user, purchase date and one scan ImageButton. Both inflate methods
 * funnel into bind, which checks all fourteen ids in a fixed order. bind throws at the first
 * absent view, so a binding exists only when the layout is complete.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * Holds references only; changing what the ticket shows means setting text on these fields after
 * binding.
 */
public final class TicketBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView choice;

  @NonNull
  public final TextView choiceLabel;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView purchaseDate;

  @NonNull
  public final ImageButton scan;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView user;

  @NonNull
  public final TextView validFrom;

  @NonNull
  public final TextView validFromLabel;

  @NonNull
  public final TextView validTo;

  @NonNull
  public final TextView validToLabel;

  @NonNull
  public final TextView zone;

  @NonNull
  public final TextView zoneLabel;

  /**
   * Reached only from bind, after all fourteen lookups have returned non-null views.
   */
  private TicketBigBinding(@NonNull ConstraintLayout rootView, @NonNull TextView choice,
      @NonNull TextView choiceLabel, @NonNull TextView price, @NonNull TextView priceLabel,
      @NonNull TextView purchaseDate, @NonNull ImageButton scan, @NonNull TextView title,
      @NonNull TextView user, @NonNull TextView validFrom, @NonNull TextView validFromLabel,
      @NonNull TextView validTo, @NonNull TextView validToLabel, @NonNull TextView zone,
      @NonNull TextView zoneLabel) {
    this.rootView = rootView;
    this.choice = choice;
    this.choiceLabel = choiceLabel;
    this.price = price;
    this.priceLabel = priceLabel;
    this.purchaseDate = purchaseDate;
    this.scan = scan;
    this.title = title;
    this.user = user;
    this.validFrom = validFrom;
    this.validFromLabel = validFromLabel;
    this.validTo = validTo;
    this.validToLabel = validToLabel;
    this.zone = zone;
    this.zoneLabel = zoneLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketBigBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so it gets no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the ticket's root; a parent passed
    // here only shapes layout params. Setting attachToParent to true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.ticket_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketBigBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in declaration order, and id is reassigned before each, so at break it holds the
    // id that was not found. Example: if the layout lacks valid_to, the ten lookups before it
    // succeed, id is R.id.valid_to, and the message names it.
    missingId: {
      id = R.id.choice;
      TextView choice = ViewBindings.findChildViewById(rootView, id);
      if (choice == null) {
        break missingId;
      }

      id = R.id.choice_label;
      TextView choiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (choiceLabel == null) {
        break missingId;
      }

      // R.id.price is shared with other item layouts; the search runs only under this root, so the
      // same id elsewhere causes no clash.
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.purchase_date;
      TextView purchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDate == null) {
        break missingId;
      }

      // scan is an ImageButton, the only child here that is not a TextView; a TextView under this
      // id would fail the lookup's implicit cast.
      id = R.id.scan;
      ImageButton scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.valid_from;
      TextView validFrom = ViewBindings.findChildViewById(rootView, id);
      if (validFrom == null) {
        break missingId;
      }

      id = R.id.valid_from_label;
      TextView validFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (validFromLabel == null) {
        break missingId;
      }

      id = R.id.valid_to;
      TextView validTo = ViewBindings.findChildViewById(rootView, id);
      if (validTo == null) {
        break missingId;
      }

      id = R.id.valid_to_label;
      TextView validToLabel = ViewBindings.findChildViewById(rootView, id);
      if (validToLabel == null) {
        break missingId;
      }

      id = R.id.zone;
      TextView zone = ViewBindings.findChildViewById(rootView, id);
      if (zone == null) {
        break missingId;
      }

      id = R.id.zone_label;
      TextView zoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (zoneLabel == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException before an
      // instance is made.
      return new TicketBigBinding((ConstraintLayout) rootView, choice, choiceLabel, price,
          priceLabel, purchaseDate, scan, title, user, validFrom, validFromLabel, validTo,
          validToLabel, zone, zoneLabel);
    }
    // The message carries the resolved resource name of the single id left in id, not a list of
    // every missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
