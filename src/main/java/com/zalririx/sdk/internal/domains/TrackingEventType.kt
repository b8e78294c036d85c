/*
 * Lists fifteen tracking event kinds, from position and activity updates to beacon scans and data;
 * none carries serialization annotations.
 */
package com.zalririx.sdk.internal.domains

internal enum class TrackingEventType {
    POSITION,
    ACTIVITY,
    WARNING,
    CHECKOUT,
    CLOSED,
    TICKET_CLOSED,
    TICKET_OPENED,
    SYNC_FAILURE,
    POWER,
    CONNECTIVITY,
    HEARTBEAT,
    LIFE_CYCLE,
    CLOCK_INFO,
    BEACON_SCAN,
    DATA
}
