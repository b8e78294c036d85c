package com.zalririx.sdk.internal

/**
 * Event representing passenger checking out. Two check-outs are equal only when fromWarning matches.
 */
internal data class CheckOutEvent(private val fromWarning: Boolean) : JourneyEvent {
    override fun toString(): String = "CheckOut(fromWarning=$fromWarning)"
}
