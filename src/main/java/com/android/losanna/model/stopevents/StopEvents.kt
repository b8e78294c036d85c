/*
 * Wraps calcTime and a list of stop events that defaults to empty but may be null.
 */
package com.android.losanna.model.stopevents

data class StopEvents(
    val calcTime: Int = 0,
    val stopEvents: List<StopEvent>? = emptyList()
)
