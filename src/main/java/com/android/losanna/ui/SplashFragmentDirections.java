/*
 * Supplies the single argument-free navigation action that moves from the splash screen to the
 * onboarding view pager, identified by its action resource id.
 */
package com.android.losanna.ui;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

public class SplashFragmentDirections {
  private SplashFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSplashFragmentToFirstTimeViewPagerFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_firstTimeViewPagerFragment);
  }
}
