package com.zalririx.sdk.internal;

/**
 * Marker interface for event listeners.
 */
public interface SdkSessionMarker extends SdkListener {
}
