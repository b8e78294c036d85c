/*
 * Seven states reported about a tracker, from CALLED through the late-event outcomes; entries
 * keeps them in declaration order.
 */
package com.zalririx.sdk.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrackerState2 {
    CALLED,
    CLOSED_SENT,
    CHECKOUT_SENT,
    FLUSHING_EVENTS_FAILED,
    TRACKER_NOT_ACTIVE,
    LATE_EVENT_DONE,
    LATE_EVENT_FAILED;

    private static final EnumEntries<TrackerState2> entries = EnumEntriesKt.enumEntries(values());
}
