package com.zalririx.sdk.internal;

/**
 * Combines SignalListener callbacks with an explicit shutdown hook.
 */
public interface ManagedLifecycle extends SignalListener {
    void shutdown();
}
