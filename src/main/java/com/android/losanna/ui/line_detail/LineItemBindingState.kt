package com.android.losanna.ui.line_detail

import com.android.losanna.model.trips.Call

/**
 * Stores information about a previously bound line item view holder
 */
data class LineItemBindingState(
    val position: Int,
    val associatedCall: Call?,
    var passed: Boolean = false,
    var isPassing: Boolean = false,
    var hasDelay: Boolean = false,
    var progress: Int = 100,
    var bindingType: Int = -1,
    var backgroundType: Int = -1
)
