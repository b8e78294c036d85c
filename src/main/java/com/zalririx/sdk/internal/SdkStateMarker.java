/*
 * Listener for LifeCycleEvent values; accept casts each value and passes it to onLifeCycleEvent.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent;

/**
 * Marker interface for state listeners.
 */
public interface SdkStateMarker extends SdkListener {
    void onLifeCycleEvent(LifeCycleEvent event);

    @Override
    default void accept(Object value) {
        // Other value types throw ClassCastException.
        onLifeCycleEvent((LifeCycleEvent) value);
    }
}
