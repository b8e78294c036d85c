/*
 * Single callback that receives journey state together with its tracker as a
 * JourneyStateWithTracker.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker;

public interface JourneyStateListener {
    void onJourneyState(JourneyStateWithTracker journeyState);
}
