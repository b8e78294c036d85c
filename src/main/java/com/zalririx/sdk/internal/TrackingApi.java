/*
 * Typed connectivity listener; ConnectivityListener registers and removes instances of it.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ConnectivityEvent;

/**
 * Receives connectivity events; accept forwards to onConnectivityEvent.
 */
public interface TrackingApi extends Callback2 {
    void onConnectivityEvent(ConnectivityEvent event);

    @Override
    default void accept(Object value) {
        // A value that is not a ConnectivityEvent throws ClassCastException here.
        onConnectivityEvent((ConnectivityEvent) value);
    }
}
