/*
 * Holds the sync interval as a bare Int, written as "syncInterval:<n>" and parsed back by
 * fromString, which yields null for any malformed input.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption.OptionName
import com.zalririx.sdk.api.domains.Duration

import java.util.concurrent.TimeUnit

data class SyncIntervalTrackerClientOption(val syncInterval: Int) :
    TrackerClientOption(OptionName.SYNC_INTERVAL) {

    override fun toString() = "$optionName:$syncInterval"

    companion object {
        /**
         * A var, so it can be reassigned at runtime; BeOutPollingIntervalTrackerClientOption
         * copies only the value present when its own companion initializes.
         */
        var DEFAULT_SYNC_INTERVAL: Duration = Duration.ofMillis(TimeUnit.SECONDS.toMillis(30))

        fun fromString(trackerClientOptionString: String): SyncIntervalTrackerClientOption? {
            return try {
                val split = trackerClientOptionString.split(':', limit = 2)

                if (split.size == 2)
                    // Return the parameter value (after ":" token)
                    SyncIntervalTrackerClientOption(split[1].toInt())
                else null
            } catch (e: Exception) {
                null
            }
        }
    }
}
