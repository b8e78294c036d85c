/*
 * Holds the display and timing state for one row of a stop's details, tied to its stop and an
 * optional stop event.
 */
package com.android.losanna.ui.stop_details

import com.android.losanna.model.lines.Stop
import com.android.losanna.model.stopevents.StopEvent

data class StopDetailItemState(
    var passingIn: Long = 0L,
    var displayText: String = "",
    var atStop: Boolean = false,
    var associatedStop: Stop,
    var associatedStopEvent: StopEvent?,
    var bindingType: Int = -1,
    var mode: String? = null,
    var estimatedTime: Long? = null,
    var timetabledTime: Long? = null,
)
