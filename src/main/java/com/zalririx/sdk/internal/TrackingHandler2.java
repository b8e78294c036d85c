package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.events.PowerEvent;

/**
 * Receives power events; accept forwards to onPowerEvent.
 */
public interface TrackingHandler2 extends Callback2 {
    void onPowerEvent(PowerEvent event);

    @Override
    default void accept(Object value) {
        onPowerEvent((PowerEvent) value);
    }
}
