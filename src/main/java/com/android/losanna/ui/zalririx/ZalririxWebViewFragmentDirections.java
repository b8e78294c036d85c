/*
 * Supplies the single navigation action from the web view screen back to the menu screen, as an
 * argument-free NavDirections holding only the action id.
 */
package com.android.losanna.ui.zalririx;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

public class ZalririxWebViewFragmentDirections {
  private ZalririxWebViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionZalririxWebViewFragmentToZalririxMenuFragment() {
    return new ActionOnlyNavDirections(R.id.action_zalririxWebViewFragment_to_zalririxMenuFragment);
  }
}
