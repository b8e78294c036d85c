/*
 * Declares callbacks for BeOut notifications, aborts, time syncs, state changes, errors and
 * acknowledgements, plus a session-state fetch.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.services.beout.BeOutAbortReason;
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload;

import kotlin.coroutines.Continuation;

public interface BeOutCallbacks {
    void onNotification(BeOutNotificationPayload beOutNotificationPayload);

    void onAbort(BeOutAbortReason abortReason);

    void onTimeSync(Instant timeSync);

    void onStateChanged(JourneyStateListener journeyStateListener);

    /**
     * Follows Kotlin's continuation-passing convention for suspend functions, taking a
     * Continuation and returning the result as Object.
     */
    Object fetchSessionState(Continuation continuation);

    void onError(String error);

    void onNotificationAcknowledged(BeOutNotificationPayload beOutNotificationPayload);
}
