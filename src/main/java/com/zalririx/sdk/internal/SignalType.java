/*
 * Enumerates the signal categories that a SignalListener reports through getType.
 */
package com.zalririx.sdk.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SignalType {
    ACTIVITY,
    CONNECTIVITY,
    POSITION,
    POWER,
    LIFECYCLE,
    CLOCK_INFO,
    BEACON_SCAN,
    TRACKING_IDLE,
    IDLE_ANALYTICS,
    BLUETOOTH_STATUS;

    /**
     * Holds all constants in declaration order as an EnumEntries list built from values().
     */
    private static final /* synthetic */ EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
