package com.zalririx.sdk.internal;

/**
 * This interface combines the capabilities to start and stop the device location monitoring,
 * to start and stop location monitoring processing events and
 * to schedule stopping location monitoring processing after specified delay.
 */
public interface PositioningComposite extends PositioningSource, EventListenerRegistry, Scheduler {
}
