/*
 * Supplies the navigation directions for leaving the menu screen. Each static method wraps one
 * action ID in an ActionOnlyNavDirections, which carries no arguments, for handing to a
 * NavController.
 */
package com.android.losanna.ui.settings_menu;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

public class MenuFragmentDirections {
  /**
   * The private constructor blocks instantiation, since every member is static.
   */
  private MenuFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMenuFragmentToLogoutFragment() {
    return new ActionOnlyNavDirections(R.id.action_menuFragment_to_logoutFragment);
  }

  @NonNull
  public static NavDirections actionMenuFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_menuFragment_to_loginFragment);
  }

  @NonNull
  public static NavDirections actionMenuFramgmentToMessagesNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_menuFramgment_to_messagesNavGraph);
  }
}
