/*
 * Supplies the two navigation actions out of the departures bottom sheet, one to the home screen
 * and one to the stop search screen. Each wraps a single action id in an ActionOnlyNavDirections,
 * so no arguments travel with either move.
 */
package com.android.losanna.ui.tableau_departs;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

public class TableauDepartsBottomSheetFragmentDirections {
  private TableauDepartsBottomSheetFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTableauDepartsBottomSheetFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_tableauDepartsBottomSheetFragment_to_homeFragment);
  }

  @NonNull
  public static NavDirections actionTableauDepartsBottomSheetFragmentToSearchStopsFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_tableauDepartsBottomSheetFragment_to_searchStopsFragment);
  }
}
