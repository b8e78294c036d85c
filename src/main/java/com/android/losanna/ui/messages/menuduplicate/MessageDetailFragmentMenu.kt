package com.android.losanna.ui.messages.menuduplicate

import com.android.losanna.ui.messages.MessageDetailFragment

/**
 * Have the same class but with a different id to be used in the "Menu" bottom tab.
 */
class MessageDetailFragmentMenu : MessageDetailFragment()
