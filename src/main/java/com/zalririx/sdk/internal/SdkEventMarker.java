package com.zalririx.sdk.internal;

/**
 * Marker interface for event listeners.
 */
public interface SdkEventMarker extends SdkListener {
}
