/*
 * Supplies the one navigation direction out of the settings screen, an argument-free
 * ActionOnlyNavDirections built from a single action ID.
 */
package com.android.losanna.ui.settings_menu;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

public class SettingsFragmentDirections {
  private SettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSettingsFragmentToMessagesListFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_messagesListFragment);
  }
}
