/*
 * Wraps a list of tracking events with helpers for emptiness, a persistence id bound and type
 * checks.
 */
package com.zalririx.sdk.internal.domains.events

internal data class SortedEventsBatch(val events: List<TrackingEvent> = emptyList()) {


    val isEmpty: Boolean
        get() = events.isEmpty()

    /**
     * Reads the last event's persistence id instead of scanning the list; an empty batch yields
     * -1.
     */
    fun maxPersistenceId(): Long {
        val maxPersistenceId = events.lastOrNull()
        return maxPersistenceId?.persistenceId ?: -1L
    }

    /**
     * Inlined with reified T so the is-check works at runtime.
     */
    inline fun <reified T> containsEvent(): Boolean {
        return events.any { it is T }
    }
}
