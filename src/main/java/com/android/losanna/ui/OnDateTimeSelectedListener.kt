package com.android.losanna.ui

import com.android.losanna.ui.itinerary.MaintenantTimeType
import java.util.Calendar

/**
 * Callback notified when a date and time have been selected
 */
interface OnDateTimeSelectedListener {
    /**
     * Passes the chosen Calendar together with its MaintenantTimeType and positionDateCurrent.
     */
    fun onDateTimeSelected(
        selectedDateTime: Calendar,
        maintenantTimeType: MaintenantTimeType,
        positionDateCurrent: Int
    )
}
