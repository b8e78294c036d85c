/*
 * Offers the one navigation request from the payment-completed screen to the ticket list, an
 * ActionOnlyNavDirections that holds only the action id and passes no arguments.
 */
package com.android.losanna.ui.buy_ticket;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

public class TicketCompletedPaymentFragmentDirections {
  private TicketCompletedPaymentFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTicketCompletedPaymentFragmentToMyTicketsFragment3() {
    return new ActionOnlyNavDirections(R.id.action_ticketCompletedPaymentFragment_to_myTicketsFragment3);
  }
}
