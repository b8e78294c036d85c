package com.android.losanna.ui.zalririx.tutorial.page

/**
 * Bundle argument key. File-private, like the same-named keys in sibling pages.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
