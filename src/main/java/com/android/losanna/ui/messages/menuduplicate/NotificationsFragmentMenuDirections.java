/*
 * Supplies one argument-free navigation request, from notifications to notification line search,
 * as an ActionOnlyNavDirections wrapping the R.id action.
 */
package com.android.losanna.ui.messages.menuduplicate;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

public class NotificationsFragmentMenuDirections {
  private NotificationsFragmentMenuDirections() {
  }

  @NonNull
  public static NavDirections actionNotificationsFragmentMenuToNotificationLineSearchFragmentMenu(
      ) {
    return new ActionOnlyNavDirections(R.id.action_notificationsFragmentMenu_to_notificationLineSearchFragmentMenu);
  }
}
