package com.zalririx.sdk.internal;

/**
 * Adds no members to Callback2. Only its type distinguishes implementers.
 */
public interface TrackingHandler2 extends Callback2 {}
