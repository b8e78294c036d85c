/*
 * Offers two navigation requests from the ticket list, each wrapping a graph action id in an
 * ActionOnlyNavDirections with no arguments.
 */
package com.android.losanna.ui.buy_ticket;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

public class MyTicketsFragmentDirections {
  private MyTicketsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMyTicketsFragmentToBuyChooseTicketFragment() {
    // Both factories build a new request per call and pass no values to their destinations.
    return new ActionOnlyNavDirections(R.id.action_myTicketsFragment_to_buyChooseTicketFragment);
  }

  @NonNull
  public static NavDirections actionMyTicketsFragmentToBuyTicketBottomSheetFragment() {
    return new ActionOnlyNavDirections(R.id.action_myTicketsFragment_to_buyTicketBottomSheetFragment);
  }
}
