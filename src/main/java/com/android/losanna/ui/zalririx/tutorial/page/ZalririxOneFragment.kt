package com.android.losanna.ui.zalririx.tutorial.page

/**
 * Bundle argument key. Private top-level, so other files in this package can reuse the name.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
