/*
 * Declares a file-private page-count constant equal to two.
 */
package com.android.losanna.ui

private const val NUM_PAGES = 2
