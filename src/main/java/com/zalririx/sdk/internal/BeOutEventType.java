/*
 * Lists the six BeOut event kinds; entries keeps them in declaration order through Kotlin's
 * enumEntries.
 */
package com.zalririx.sdk.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BeOutEventType {
    beOutPushReceived,
    beOutPollReceived,
    beOutScheduled,
    beOutPerformed,
    beOutAborted,
    beOutDiagnostics;

    private static final EnumEntries<BeOutEventType> entries = EnumEntriesKt.enumEntries(values());
}
