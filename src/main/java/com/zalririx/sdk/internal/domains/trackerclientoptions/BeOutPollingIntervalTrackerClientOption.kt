/*
 * Holds the backend polling interval as a bare Int, written as "beOutPollingInterval:<n>" and
 * parsed back by fromString.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption.OptionName
import com.zalririx.sdk.api.domains.Duration

data class BeOutPollingIntervalTrackerClientOption(val beOutPollingInterval: Int) :
    TrackerClientOption(OptionName.BE_OUT_POLLING_INTERVAL) {

    override fun toString() = "$optionName:$beOutPollingInterval"

    companion object {
        /**
         * Copies the sync default once, when this companion initializes; reassigning that var
         * later does not change this value.
         */
        val DEFAULT_POLL_INTERVAL: Duration = SyncIntervalTrackerClientOption.DEFAULT_SYNC_INTERVAL

        fun fromString(trackerClientOptionString: String): BeOutPollingIntervalTrackerClientOption? {
            return try {
                // Without a limit, "x:5:9" parses 5 and ignores the rest; a missing ":" or
                // non-integer text throws and gives null.
                val (_, interval) = trackerClientOptionString.split(":")
                BeOutPollingIntervalTrackerClientOption(interval.toInt())
            } catch (e: Exception) {
                null
            }
        }
    }
}
