/*
 * Offers two navigation requests from the ticket-choice screen, each an ActionOnlyNavDirections
 * holding only an action id and no arguments.
 */
package com.android.losanna.ui.buy_ticket;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

public class BuyChooseTicketFragmentDirections {
  private BuyChooseTicketFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBuyChooseTicketFragmentToFinalizeBuyTicketFragment() {
    // Any data needed by the next screen must come from elsewhere, because this request carries an
    // empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_buyChooseTicketFragment_to_finalizeBuyTicketFragment);
  }

  @NonNull
  public static NavDirections actionBuyChooseTicketFragmentToVoyagersBuyTicketFragment() {
    return new ActionOnlyNavDirections(R.id.action_buyChooseTicketFragment_to_voyagersBuyTicketFragment);
  }
}
