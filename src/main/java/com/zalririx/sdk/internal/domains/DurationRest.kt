package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Duration

// Plain Duration implementation backed by a millisecond value.
internal data class DurationRest(val value: Long) : Duration {
    override fun toMillis(): Long = value
    /**
     * Compares by toMillis() alone, so any Duration implementation with equal milliseconds
     * compares as zero.
     */
    override operator fun compareTo(o: Duration): Int {
        return value.compareTo(o.toMillis())
    }
}
