/*
 * Routes SignalListener callbacks onto a listener registry: a started signal is cast to
 * SdkEventMarker and added, a stopped one is removed, and a reset clears every listener.
 */
package com.zalririx.sdk.internal;

/**
 * The idle analytics monitor: a SignalListener whose signals are SdkEventMarkers.
 */
public interface AnalyticsMonitor extends SignalListener {
    void addListener(SdkEventMarker listener);

    void removeListener(SdkEventMarker listener);

    void removeAllListeners();

    @Override
    default void onSignal(Object signal) {
        // A signal of any other type throws ClassCastException here before anything is added.
        addListener((SdkEventMarker) signal);
    }

    @Override
    default void onSignalStopped(Object signal) {
        removeListener((SdkEventMarker) signal);
    }

    @Override
    default void onReset() {
        removeAllListeners();
    }
}
