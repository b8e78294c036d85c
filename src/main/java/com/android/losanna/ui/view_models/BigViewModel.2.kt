package com.android.losanna.ui.view_models

/**
 * Pattern for a four-digit year, then two-digit month and day, joined by hyphens.
 */
private const val DATE_FORMAT: String = "yyyy-MM-dd"
