/*
 * Supplies two argument-free navigation requests that leave the address view screen, one to the
 * home destination and one to the favorites destination, each wrapping a single action ID for a
 * NavController to follow.
 */
package com.android.losanna.ui.favorites;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

public class ViewAddressFragmentDirections {
  private ViewAddressFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionViewAddressFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_viewAddressFragment_to_homeFragment);
  }

  @NonNull
  public static NavDirections actionViewAddressFragmentToFavFragment() {
    return new ActionOnlyNavDirections(R.id.action_viewAddressFragment_to_FavFragment);
  }
}
