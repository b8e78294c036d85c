/*
 * Supplies two argument-free navigation requests that leave the origin-destination search screen,
 * one to the home destination and one to the favorites destination, each wrapping a single action
 * ID for a NavController.
 */
package com.android.losanna.ui.favorites;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

public class SearchODFragmentDirections {
  private SearchODFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSearchODFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_searchODFragment_to_homeFragment);
  }

  @NonNull
  public static NavDirections actionSearchODFragmentToFavFragment() {
    return new ActionOnlyNavDirections(R.id.action_searchODFragment_to_FavFragment);
  }
}
