package com.zalririx.sdk.internal;

/**
 * Declares no members of its own and only gives Callback2 a distinct type.
 */
public interface TrackingApi extends Callback2 {
}
