package com.android.losanna.ui.messages.menuduplicate

import com.android.losanna.ui.messages.NotificationLineSearchFragment

/**
 * Have the same class with a different id to be used in the "Menu" bottom tab.
 */
class NotificationLineSearchFragmentMenu : NotificationLineSearchFragment()
