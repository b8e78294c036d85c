/*
 * Offers one navigation action with no arguments, from the zalririx success page to the zalririx
 * history screen, wrapping its action id in an ActionOnlyNavDirections.
 */
package com.android.losanna.ui.zalririx.successPage;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

public class ZalririxSuccesPageFragmentDirections {
  private ZalririxSuccesPageFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionZalririxSuccessPageFragmentToZalririxHistoryFragment() {
    return new ActionOnlyNavDirections(R.id.action_zalririxSuccessPageFragment_to_zalririxHistoryFragment);
  }
}
