/*
 * Maps the generic SignalListener callbacks onto typed register, unregister and reset calls, and
 * adds shutdown.
 */
package com.zalririx.sdk.internal;

public interface ManagedLifecycle extends SignalListener {
    void shutdown();

    void register(ClockInfoListener listener);

    void unregister(ClockInfoListener listener);

    void reset();

    @Override
    default void onSignal(Object signal) {
        // Casts the signal, so any object that is not a ClockInfoListener throws
        // ClassCastException here.
        register((ClockInfoListener) signal);
    }

    @Override
    default void onSignalStopped(Object signal) {
        unregister((ClockInfoListener) signal);
    }

    @Override
    default void onReset() {
        reset();
    }
}
