package com.android.losanna.ui.settings_menu

/**
 * Bundle keys written by newInstance and read in onCreate.
 */
internal const val ARG_PARAM1 = "param1"
internal const val ARG_PARAM2 = "param2"
