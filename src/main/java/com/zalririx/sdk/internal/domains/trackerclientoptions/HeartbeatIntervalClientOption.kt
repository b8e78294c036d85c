/*
 * Holds the heartbeat interval as a Duration, written as "heartbeatInterval:<millis>" and read
 * back by fromString, which returns null instead of throwing.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption.OptionName
import com.zalririx.sdk.api.domains.Duration

import java.util.concurrent.TimeUnit

data class HeartbeatIntervalClientOption(
    val heartbeatInterval: Duration
) : TrackerClientOption(OptionName.HEARTBEAT_INTERVAL) {
    override fun toString() = "$optionName:${heartbeatInterval.toMillis()}"

    companion object {
        /**
         * 30 seconds, i.e. Duration.ofMillis(30000).
         */
        val defaultInterval = Duration.ofMillis(TimeUnit.SECONDS.toMillis(30))

        fun fromString(trackerClientOptionString: String): HeartbeatIntervalClientOption? {
            val parts = trackerClientOptionString.split(":".toRegex(), limit = 2).toTypedArray()
            // Input without ":" splits into one part and gives null; only the text after the first
            // ":" is used, e.g. "heartbeatInterval:5000" gives 5 seconds.
            if (parts.size == 2) {
                try {
                    val (_, milli) = parts
                    // Int parsing rejects non-numeric text and counts above Int.MAX_VALUE.
                    val intervalMs = milli.toInt()

                    return HeartbeatIntervalClientOption(
                        heartbeatInterval = Duration.ofMillis(intervalMs.toLong())
                    )
                } catch (e: NumberFormatException) {
                    return null
                }
            }

            return null
        }
    }
}
