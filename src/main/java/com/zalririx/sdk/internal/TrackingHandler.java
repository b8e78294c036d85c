/*
 * Routes signals to listener registration: onSignal registers and onSignalStopped unregisters,
 * while addListener and removeListener are plain aliases for the two abstract methods.
 */
package com.zalririx.sdk.internal;

/**
 * The activity monitor: a SignalListener whose signals are ActivityListeners.
 */
public interface TrackingHandler extends SignalListener {
    void registerListener(ActivityListener activityListener);

    void unregisterListener(ActivityListener activityListener);

    default void addListener(ActivityListener activityListener) {
        registerListener(activityListener);
    }

    default void removeListener(ActivityListener activityListener) {
        unregisterListener(activityListener);
    }

    @Override
    default void onSignal(Object signal) {
        // The cast throws ClassCastException when the signal is not an ActivityListener, so only
        // ActivityListener signals may be sent.
        registerListener((ActivityListener) signal);
    }

    @Override
    default void onSignalStopped(Object signal) {
        unregisterListener((ActivityListener) signal);
    }
}
