/*
 * Collects typed references to the twenty-five required views of the
 * fragment_buy_ticket_info_ticket layout, whose root is a NestedScrollView. Most are TextViews,
 * several of them label and value pairs such as ref_number and ref_number_label, alongside image
 * views, a close button and a LinearLayout. inflate builds the layout from resources and hands its
 * root to bind. bind looks up each id in turn, then passes them all to the private constructor or
 * throws naming the first id it could not find, and getRoot exposes the scroll view for the caller
 * to display.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.losanna.R;

/**
 * All fields are final and public, so callers read the views directly; nothing in the class
 * changes them after construction.
 */
public final class FragmentBuyTicketInfoTicketBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the view it receives to that class; it is the
   * same object that was passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Filled from R.id.article_number; each public field carries its id's name, written in
   * camelCase.
   */
  @NonNull
  public final TextView articleNumber;

  @NonNull
  public final TextView articleNumberLabel;

  @NonNull
  public final TextView bought;

  @NonNull
  public final TextView boughtLabel;

  @NonNull
  public final LinearLayout childLyt;

  @NonNull
  public final TextView choiceFrom;

  @NonNull
  public final TextView choiceTo;

  @NonNull
  public final TextView choiceVia;

  @NonNull
  public final ImageView dottedLine;

  @NonNull
  public final TextView fqcode;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView refNumber;

  @NonNull
  public final TextView refNumberLabel;

  @NonNull
  public final TextView tariff;

  @NonNull
  public final TextView ticketId;

  @NonNull
  public final TextView ticketIdLabel;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tva;

  @NonNull
  public final TextView user;

  @NonNull
  public final TextView validFrom;

  @NonNull
  public final TextView validFromLabel;

  @NonNull
  public final TextView validTo;

  @NonNull
  public final TextView zone;

  /**
   * Private, so the only way to get a binding is through bind, which has already checked all
   * twenty-five arguments for null.
   */
  private FragmentBuyTicketInfoTicketBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView articleNumber, @NonNull TextView articleNumberLabel,
      @NonNull TextView bought, @NonNull TextView boughtLabel, @NonNull LinearLayout childLyt,
      @NonNull TextView choiceFrom, @NonNull TextView choiceTo, @NonNull TextView choiceVia,
      @NonNull ImageView dottedLine, @NonNull TextView fqcode, @NonNull ImageButton ibClose,
      @NonNull ImageView ivQrcode, @NonNull TextView price, @NonNull TextView refNumber,
      @NonNull TextView refNumberLabel, @NonNull TextView tariff, @NonNull TextView ticketId,
      @NonNull TextView ticketIdLabel, @NonNull TextView title, @NonNull TextView tva,
      @NonNull TextView user, @NonNull TextView validFrom, @NonNull TextView validFromLabel,
      @NonNull TextView validTo, @NonNull TextView zone) {
    this.rootView = rootView;
    this.articleNumber = articleNumber;
    this.articleNumberLabel = articleNumberLabel;
    this.bought = bought;
    this.boughtLabel = boughtLabel;
    this.childLyt = childLyt;
    this.choiceFrom = choiceFrom;
    this.choiceTo = choiceTo;
    this.choiceVia = choiceVia;
    this.dottedLine = dottedLine;
    this.fqcode = fqcode;
    this.ibClose = ibClose;
    this.ivQrcode = ivQrcode;
    this.price = price;
    this.refNumber = refNumber;
    this.refNumberLabel = refNumberLabel;
    this.tariff = tariff;
    this.ticketId = ticketId;
    this.ticketIdLabel = ticketIdLabel;
    this.title = title;
    this.tva = tva;
    this.user = user;
    this.validFrom = validFrom;
    this.validFromLabel = validFromLabel;
    this.validTo = validTo;
    this.zone = zone;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyTicketInfoTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyTicketInfoTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind must cast;
    // with true it would return parent instead.
    View root = inflater.inflate(R.layout.fragment_buy_ticket_info_ticket, parent, false);
    // Attaching by hand keeps that return value; a null parent with attachToParent true makes
    // addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyTicketInfoTicketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so when a break leaves the block it still names the view
    // that was missing. Example: with article_number present but article_number_label absent, the
    // block exits at the second check and the message names article_number_label; the views after
    // it are not looked for.
    missingId: {
      id = R.id.article_number;
      TextView articleNumber = ViewBindings.findChildViewById(rootView, id);
      if (articleNumber == null) {
        break missingId;
      }

      id = R.id.article_number_label;
      TextView articleNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (articleNumberLabel == null) {
        break missingId;
      }

      id = R.id.bought;
      TextView bought = ViewBindings.findChildViewById(rootView, id);
      if (bought == null) {
        break missingId;
      }

      id = R.id.bought_label;
      TextView boughtLabel = ViewBindings.findChildViewById(rootView, id);
      if (boughtLabel == null) {
        break missingId;
      }

      id = R.id.child_lyt;
      // The only LinearLayout in the list. As with every entry, its type comes from the variable,
      // so a view of another class at child_lyt throws ClassCastException on assignment instead of
      // reaching the missing-id path.
      LinearLayout childLyt = ViewBindings.findChildViewById(rootView, id);
      if (childLyt == null) {
        break missingId;
      }

      id = R.id.choiceFrom;
      TextView choiceFrom = ViewBindings.findChildViewById(rootView, id);
      if (choiceFrom == null) {
        break missingId;
      }

      id = R.id.choiceTo;
      TextView choiceTo = ViewBindings.findChildViewById(rootView, id);
      if (choiceTo == null) {
        break missingId;
      }

      id = R.id.choiceVia;
      TextView choiceVia = ViewBindings.findChildViewById(rootView, id);
      if (choiceVia == null) {
        break missingId;
      }

      id = R.id.dotted_line;
      ImageView dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.fqcode;
      TextView fqcode = ViewBindings.findChildViewById(rootView, id);
      if (fqcode == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      // Required like the rest: a layout without iv_qrcode fails here even though every earlier
      // view was found.
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.ref_number;
      TextView refNumber = ViewBindings.findChildViewById(rootView, id);
      if (refNumber == null) {
        break missingId;
      }

      id = R.id.ref_number_label;
      TextView refNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (refNumberLabel == null) {
        break missingId;
      }

      id = R.id.tariff;
      TextView tariff = ViewBindings.findChildViewById(rootView, id);
      if (tariff == null) {
        break missingId;
      }

      id = R.id.ticket_id;
      TextView ticketId = ViewBindings.findChildViewById(rootView, id);
      if (ticketId == null) {
        break missingId;
      }

      id = R.id.ticket_id_label;
      TextView ticketIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketIdLabel == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name, matching the constructor's parameter order,
      // so with both title and zone absent only title is reported.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tva;
      TextView tva = ViewBindings.findChildViewById(rootView, id);
      if (tva == null) {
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

      id = R.id.zone;
      TextView zone = ViewBindings.findChildViewById(rootView, id);
      // Twenty-fifth and final check; getting past it means all lookups succeeded.
      if (zone == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a NestedScrollView, for example when bind
      // receives the root of a different layout.
      return new FragmentBuyTicketInfoTicketBinding((NestedScrollView) rootView, articleNumber,
          articleNumberLabel, bought, boughtLabel, childLyt, choiceFrom, choiceTo, choiceVia,
          dottedLine, fqcode, ibClose, ivQrcode, price, refNumber, refNumberLabel, tariff, ticketId,
          ticketIdLabel, title, tva, user, validFrom, validFromLabel, validTo, zone);
    }
    // getResourceName gives the package:type/entry form, so a missing zone produces a message
    // ending in id/zone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
