/*
 * Offers one navigation action with no arguments, from the zalririx tutorial screen to the
 * zalririx menu, as an ActionOnlyNavDirections built from its action id.
 */
package com.android.losanna.ui.zalririx.tutorial;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

public class ZalririxTutorialFragmentDirections {
  private ZalririxTutorialFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionZalririxTutorialFragmentToZalririxMenuFragment() {
    return new ActionOnlyNavDirections(R.id.action_zalririxTutorialFragment_to_zalririxMenuFragment);
  }
}
