/*
 * Offers the two exits from the purchase-finalizing screen as ActionOnlyNavDirections, each
 * holding a graph action id and no arguments.
 */
package com.android.losanna.ui.buy_ticket;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

public class FinalizeBuyTicketFragmentDirections {
  private FinalizeBuyTicketFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFinalizeBuyTicketFragmentToSelectCardBottomSheetFragment() {
    // No card is passed out; the card-selection sheet is opened with an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_finalizeBuyTicketFragment_to_selectCardBottomSheetFragment);
  }

  @NonNull
  public static NavDirections actionFinalizeBuyTicketFragmentToTicketCompletedPaymentFragment() {
    return new ActionOnlyNavDirections(R.id.action_finalizeBuyTicketFragment_to_ticketCompletedPaymentFragment);
  }
}
