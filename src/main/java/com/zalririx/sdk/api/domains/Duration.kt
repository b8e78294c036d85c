/*
 * Millisecond-based duration: the default arithmetic converts both operands through toMillis and
 * rebuilds results with ofMillis, so results always use the companion's implementation.
 */
package com.zalririx.sdk.api.domains

import android.os.SystemClock
import com.zalririx.sdk.internal.domains.DurationRest

public interface Duration : Comparable<Duration> {

    public fun toMillis(): Long

    /**
     * Plain Long arithmetic here and in subtract, so results beyond the Long range wrap around
     * silently.
     */
    public fun add(other: Duration): Duration = Duration.ofMillis(this.toMillis() + other.toMillis())

    public fun subtract(other: Duration): Duration = Duration.ofMillis(this.toMillis() - other.toMillis())

    public fun abs(): Duration = if (toMillis() < 0L) Duration.ofMillis(-toMillis()) else this

    public companion object {

        private val zeroValue: Duration = Duration.ofMillis(0L)

        @JvmStatic
        public fun ofMillis(millis: Long): Duration = DurationRest(millis)

        @JvmStatic
        public fun zero(): Duration = Duration.zeroValue

        @JvmStatic
        public fun between(from: Instant, to: Instant): Duration =
            Duration.ofMillis(to.toEpochMilli() - from.toEpochMilli())

        /**
         * Counts milliseconds since boot, including deep sleep.
         */
        public fun elapsedRealtime(): Duration = ofMillis(SystemClock.elapsedRealtime())
    }
}
