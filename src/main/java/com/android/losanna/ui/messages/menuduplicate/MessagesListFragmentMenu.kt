package com.android.losanna.ui.messages.menuduplicate

import com.android.losanna.ui.messages.MessagesListFragment

/**
 * Have the same class but with a different id to be used in the "Menu" bottom tab.
 */
class MessagesListFragmentMenu : MessagesListFragment()
