package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ConnectivityEvent;

/**
 * Adds the current connection type and a connected flag to SignalListener.
 */
public interface ConnectivityListener extends SignalListener {
    ConnectivityEvent.Connection getConnection();

    boolean isConnected();

    default void addListener(TrackingApi listener) {
        onSignal(listener);
    }

    default void removeListener(TrackingApi listener) {
        onSignalStopped(listener);
    }
}
