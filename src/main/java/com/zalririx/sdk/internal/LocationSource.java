/*
 * Names the three kinds of location source: FUSED, GPS and FAKE.
 */
package com.zalririx.sdk.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LocationSource {
    FUSED,
    GPS,
    FAKE;

    private static final EnumEntries<LocationSource> entries = EnumEntriesKt.enumEntries(values());
}
