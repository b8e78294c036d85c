/*
 * Declares a listener with a SignalType that is told when signals arrive or stop and when it is
 * reset.
 */
package com.zalririx.sdk.internal;

public interface SignalListener {
    void onSignalStopped(Object signal);
    SignalType getType();
    void onSignal(Object signal);

    void onReset();
}
