package com.android.losanna.ui.messages.menuduplicate

import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.ui.messages.NotificationsFragment
import com.android.losanna.utils.safeNavigate

/**
 * Have the same class but with a different id to be used in the "Menu" bottom tab.
 */
class NotificationsFragmentMenu: NotificationsFragment() {

    /**
     * Overrides the base navigation so the search screen opens as its Menu copy, using the action
     * from the Menu tab's graph.
     */
    override fun goToNotificationLineSearch() {
        getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_NOTIFICATIONS_ADD)
        val directions = NotificationsFragmentMenuDirections.actionNotificationsFragmentMenuToNotificationLineSearchFragmentMenu()
        safeNavigate(directions)
    }

}
