package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ConnectivityEvent;

/**
 * Adds the current connection type and an airplane-mode flag to SignalListener.
 */
public interface ConnectivityListener extends SignalListener {
    ConnectivityEvent.Connection getConnection();

    boolean isAirplaneModeOn();

    default void addListener(TrackingApi listener) {
        onSignal(listener);
    }

    default void removeListener(TrackingApi listener) {
        onSignalStopped(listener);
    }
}
