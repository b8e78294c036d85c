package com.android.losanna.ui.buy_ticket

/**
 * Day-first pattern: two-digit day and month, four-digit year, slash-separated.
 */
private const val DATE_FORMAT = "dd/MM/yyyy"
