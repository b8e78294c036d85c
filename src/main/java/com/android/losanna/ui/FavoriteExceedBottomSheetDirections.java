/*
 * Supplies the one navigation action out of the favorites-exceed bottom sheet, toward the
 * favorites screen, as an argument-free NavDirections that holds only that action's resource id.
 */
package com.android.losanna.ui;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

public class FavoriteExceedBottomSheetDirections {
  private FavoriteExceedBottomSheetDirections() {
  }

  @NonNull
  public static NavDirections actionFavoritesExceedBottomSheetToFavoritesFragment() {
    return new ActionOnlyNavDirections(R.id.action_favoritesExceedBottomSheet_to_favoritesFragment);
  }
}
