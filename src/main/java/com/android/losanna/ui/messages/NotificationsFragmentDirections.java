/*
 * Supplies the one navigation action from the notifications screen to the notification line search
 * screen; it carries no arguments, so its Bundle is empty.
 */
package com.android.losanna.ui.messages;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.android.losanna.R;

public class NotificationsFragmentDirections {
  private NotificationsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNotificationsFragmentToNotificationLineSearchFragment() {
    return new ActionOnlyNavDirections(R.id.action_notificationsFragment_to_notificationLineSearchFragment);
  }
}
