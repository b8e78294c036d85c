package com.zalririx.sdk.internal;

/**
 * Adds no methods of its own. A TrackingHandler is used as a SignalListener.
 */
public interface TrackingHandler extends SignalListener {
}
