/*
 * Supplies two argument-free navigation requests that leave the stops-by-line screen, one to the
 * home destination and one to the favorites destination, each just wrapping its action ID for a
 * NavController to follow.
 */
package com.android.losanna.ui.favorites;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

public class SearchStopsByLineFragmentDirections {
  private SearchStopsByLineFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSearchStopsByLineFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_searchStopsByLineFragment_to_homeFragment);
  }

  @NonNull
  public static NavDirections actionSearchStopsByLineFragmentToFavFragment() {
    return new ActionOnlyNavDirections(R.id.action_searchStopsByLineFragment_to_favFragment);
  }
}
