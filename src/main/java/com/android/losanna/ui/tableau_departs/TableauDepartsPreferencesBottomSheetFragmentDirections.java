/*
 * Supplies two argument-free navigation actions out of the departures preferences sheet. One goes
 * back to the departures bottom sheet and the other goes to the home screen. Each is an
 * ActionOnlyNavDirections wrapping a single action id.
 */
package com.android.losanna.ui.tableau_departs;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

public class TableauDepartsPreferencesBottomSheetFragmentDirections {
  private TableauDepartsPreferencesBottomSheetFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTableauDepartsPreferencesBottomSheetFragmentToTableauDepartsBottomSheetFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_tableauDepartsPreferencesBottomSheetFragment_to_tableauDepartsBottomSheetFragment);
  }

  @NonNull
  public static NavDirections actionTableauDepartsPreferencesBottomSheetFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_tableauDepartsPreferencesBottomSheetFragment_to_homeFragment);
  }
}
