/*
 * Holds typed references to the tickets screen layout, whose root is a FrameLayout. Its fields
 * cover two ViewPager2 carousels with a dots indicator, a promo card with its texts and gift icon,
 * buttons, labels, a divider, nested ConstraintLayouts, and the included small-ticket layout for
 * the last bought ticket. inflate creates the layout detached and hands its root to bind. bind
 * checks each required id in field order and builds a nested binding for the include. It returns
 * the holder only when every view was found; otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.android.losanna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.android.losanna.R;
import com.google.android.material.card.MaterialCardView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentTicketsBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * One of two pagers; carrousel is the other, and each is bound from its own id.
   */
  @NonNull
  public final ViewPager2 bikeCarrousel;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final MaterialCardView cardPromo;

  @NonNull
  public final ViewPager2 carrousel;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final Button fabBuyTicket;

  @NonNull
  public final TextView forOtherTickets;

  @NonNull
  public final ImageView ivGift;

  /**
   * Nested binding for the included small-ticket layout; its own views are reached through this
   * object.
   */
  @NonNull
  public final TicketLittleBinding lastBoughtTicket;

  @NonNull
  public final TextView lastBoughtTicketLabel;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView otherTickets;

  @NonNull
  public final TextView promoLabel;

  @NonNull
  public final TextView promoText;

  @NonNull
  public final Button ticketsSelector;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPromo;

  @NonNull
  public final TextView useItinerarySearch;

  private FragmentTicketsBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow,
      @NonNull ViewPager2 bikeCarrousel, @NonNull ConstraintLayout bottomLayout,
      @NonNull MaterialCardView cardPromo, @NonNull ViewPager2 carrousel, @NonNull View divider,
      @NonNull DotsIndicator dotsIndicator, @NonNull Button fabBuyTicket,
      @NonNull TextView forOtherTickets, @NonNull ImageView ivGift,
      @NonNull TicketLittleBinding lastBoughtTicket, @NonNull TextView lastBoughtTicketLabel,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView otherTickets,
      @NonNull TextView promoLabel, @NonNull TextView promoText, @NonNull Button ticketsSelector,
      @NonNull TextView title, @NonNull TextView tvPromo, @NonNull TextView useItinerarySearch) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bikeCarrousel = bikeCarrousel;
    this.bottomLayout = bottomLayout;
    this.cardPromo = cardPromo;
    this.carrousel = carrousel;
    this.divider = divider;
    this.dotsIndicator = dotsIndicator;
    this.fabBuyTicket = fabBuyTicket;
    this.forOtherTickets = forOtherTickets;
    this.ivGift = ivGift;
    this.lastBoughtTicket = lastBoughtTicket;
    this.lastBoughtTicketLabel = lastBoughtTicketLabel;
    this.mainLayout = mainLayout;
    this.otherTickets = otherTickets;
    this.promoLabel = promoLabel;
    this.promoText = promoText;
    this.ticketsSelector = ticketsSelector;
    this.title = title;
    this.tvPromo = tvPromo;
    this.useItinerarySearch = useItinerarySearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent layout params until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, not parent, and bind
    // searches that root. When attachToParent is true the root is added afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before every lookup so that after a break it still holds the failing id.
      // Because the checks run in field order, a layout missing both arrow and title reports only
      // arrow.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bike_carrousel;
      // The generic lookup is cast to ViewPager2 at this assignment, so an id that belongs to a
      // different widget throws ClassCastException rather than taking the missing-id path.
      ViewPager2 bikeCarrousel = ViewBindings.findChildViewById(rootView, id);
      if (bikeCarrousel == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.card_promo;
      MaterialCardView cardPromo = ViewBindings.findChildViewById(rootView, id);
      if (cardPromo == null) {
        break missingId;
      }

      id = R.id.carrousel;
      ViewPager2 carrousel = ViewBindings.findChildViewById(rootView, id);
      if (carrousel == null) {
        break missingId;
      }

      id = R.id.divider;
      // As a plain View, any widget carrying this id is accepted; only its absence fails the bind.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.fab_buy_ticket;
      Button fabBuyTicket = ViewBindings.findChildViewById(rootView, id);
      if (fabBuyTicket == null) {
        break missingId;
      }

      id = R.id.for_other_tickets;
      TextView forOtherTickets = ViewBindings.findChildViewById(rootView, id);
      if (forOtherTickets == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.last_bought_ticket;
      // The include is first fetched as a plain View. If absent, the missing-id path runs as for
      // any other view.
      View lastBoughtTicket = ViewBindings.findChildViewById(rootView, id);
      if (lastBoughtTicket == null) {
        break missingId;
      }
      // The nested bind runs here, before the remaining ids are checked, so an error it throws
      // propagates out of this method first.
      TicketLittleBinding binding_lastBoughtTicket = TicketLittleBinding.bind(lastBoughtTicket);

      id = R.id.last_bought_ticket_label;
      TextView lastBoughtTicketLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastBoughtTicketLabel == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.other_tickets;
      TextView otherTickets = ViewBindings.findChildViewById(rootView, id);
      if (otherTickets == null) {
        break missingId;
      }

      id = R.id.promo_label;
      TextView promoLabel = ViewBindings.findChildViewById(rootView, id);
      if (promoLabel == null) {
        break missingId;
      }

      id = R.id.promo_text;
      TextView promoText = ViewBindings.findChildViewById(rootView, id);
      if (promoText == null) {
        break missingId;
      }

      id = R.id.tickets_selector;
      Button ticketsSelector = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSelector == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_promo;
      TextView tvPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromo == null) {
        break missingId;
      }

      id = R.id.use_itinerary_search;
      TextView useItinerarySearch = ViewBindings.findChildViewById(rootView, id);
      if (useItinerarySearch == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after all children were found, so a root of another
      // type throws ClassCastException at this point.
      return new FragmentTicketsBinding((FrameLayout) rootView, arrow, bikeCarrousel, bottomLayout,
          cardPromo, carrousel, divider, dotsIndicator, fabBuyTicket, forOtherTickets, ivGift,
          binding_lastBoughtTicket, lastBoughtTicketLabel, mainLayout, otherTickets, promoLabel,
          promoText, ticketsSelector, title, tvPromo, useItinerarySearch);
    }
    // Example: every view is found except promo_text, so id equals R.id.promo_text here and the
    // message is the fixed prefix followed by that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
