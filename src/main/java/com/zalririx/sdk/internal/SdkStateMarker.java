package com.zalririx.sdk.internal;

/**
 * Marker interface for state listeners.
 */
public interface SdkStateMarker extends SdkListener {
}
