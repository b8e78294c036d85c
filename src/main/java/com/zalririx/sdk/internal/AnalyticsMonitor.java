package com.zalririx.sdk.internal;

/**
 * Adds no members to SignalListener; it only gives the monitor its own type to bind.
 */
public interface AnalyticsMonitor extends SignalListener {
}
