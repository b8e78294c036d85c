/*
 * Holds one home view section: its key, shown label and visibility flag.
 */
package com.android.losanna.ui.home_view_preferences

data class Preference (
    var key: String="",
    val message: String? = null,
    var enable: Boolean = false,
)
