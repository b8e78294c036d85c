/*
 * Marker interface: a Callback2 that adds no members of its own.
 */
package com.zalririx.sdk.internal;

public interface TrackingObserver extends Callback2 {}
