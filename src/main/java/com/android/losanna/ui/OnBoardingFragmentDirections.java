/*
 * Supplies the single argument-free navigation action that moves from the onboarding screen to the
 * home screen, identified by its action resource id.
 */
package com.android.losanna.ui;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

public class OnBoardingFragmentDirections {
  private OnBoardingFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFirstTimeViewPagerFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_firstTimeViewPagerFragment_to_homeFragment);
  }
}
