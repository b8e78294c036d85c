package com.android.losanna.ui.zalririx.tutorial.page

/**
 * Bundle argument key. It is file-private, so it does not clash with the other pages' keys.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
