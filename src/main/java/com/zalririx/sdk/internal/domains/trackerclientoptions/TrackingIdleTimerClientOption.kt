/*
 * Holds the tracking idle timer as a Duration and converts it to and from text of the form name,
 * colon, milliseconds. toString writes that form, and the companion fromString reads it back or
 * returns null when it cannot.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption.OptionName
import android.util.Log
import com.zalririx.sdk.api.domains.Duration

/**
 * Tracker client option holding the tracking idle timer.
 *
 * @param trackingIdleTimer The tracking idle timer duration.
 */
data class TrackingIdleTimerClientOption internal constructor(val trackingIdleTimer: Duration) : TrackerClientOption(
    OptionName.TRACKING_IDLE_TIMER
) {
    override fun toString(): String {
        return "$optionName:${trackingIdleTimer.toMillis()}"
    }

    companion object {
        const val TAG = "TrackingIdleTimerClientOption"
        /**
         * This equals 180000 milliseconds.
         */
        const val DEFAULT_TRACKING_IDLE_TIMER = 3 * 60 * 1000 //3 minutes

        fun fromString(trackerClientOptionString: String): TrackingIdleTimerClientOption? {
            // Splitting stops at the first colon, so "NAME:180000" gives ["NAME", "180000"]; the
            // text before the colon is never checked against the option name.
            val split = trackerClientOptionString.split(":", limit = 2)
            if (split.size == 2) {
                val value = split[1]
                try {
                    // toInt throws NumberFormatException on empty text, extra colons or values
                    // beyond Int range; the exception is logged and the method returns null.
                    return TrackingIdleTimerClientOption(Duration.ofMillis(value.toInt().toLong()))
                } catch (e: NumberFormatException) {
                    Log.d(TAG, "Number format exception $e")
                }
            } else {
                Log.d(TAG, "Failed to parse $split")
            }
            return null
        }
    }
}
