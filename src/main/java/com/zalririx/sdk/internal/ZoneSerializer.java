/*
 * Singleton DelegatingSerializer built around the ZoneRest serializer; the private constructor
 * keeps INSTANCE the only one.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.pass.zone.ZoneRest;

public final class ZoneSerializer extends DelegatingSerializer {
    public static final ZoneSerializer INSTANCE = new ZoneSerializer();

    private ZoneSerializer() {
        super(ZoneRest.Companion.serializer());
    }
}
