/*
 * Offers two navigation requests from the purchase bottom sheet, one to ticket choice and one to
 * login, each carrying only its graph action id.
 */
package com.android.losanna.ui.buy_ticket;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

public class BuyTicketBottomSheetDialogFragmentDirections {
  private BuyTicketBottomSheetDialogFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBuyTicketBottomSheetFragmentToBuyChooseTicketFragment() {
    // ActionOnlyNavDirections gives an empty Bundle, so the destination is opened with no values
    // passed from the sheet.
    return new ActionOnlyNavDirections(R.id.action_buyTicketBottomSheetFragment_to_buyChooseTicketFragment);
  }

  @NonNull
  public static NavDirections actionBuyTicketBottomSheetFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_buyTicketBottomSheetFragment_to_loginFragment);
  }
}
