/*
 * Listener for DataEvent values, routed from accept to onEvent.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.DataEvent;

/**
 * Marker interface for event listeners.
 */
public interface SdkEventMarker extends SdkListener {
    void onEvent(DataEvent event);

    @Override
    default void accept(Object value) {
        // Any non-DataEvent value throws ClassCastException here.
        onEvent((DataEvent) value);
    }
}
