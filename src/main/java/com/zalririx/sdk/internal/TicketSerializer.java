/*
 * Singleton DelegatingSerializer built around the TicketRest serializer; the private constructor
 * keeps INSTANCE the only one.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.services.tracking.domain.TicketRest;

public final class TicketSerializer extends DelegatingSerializer {
    public static final TicketSerializer INSTANCE = new TicketSerializer();

    private TicketSerializer() {
        super(TicketRest.Companion.serializer());
    }
}
