/*
 * Offers a way to take over journey tracking that is active elsewhere: resolveNotReadyReasons
 * turns the TRACKING_ELSEWHERE reason into a CloseTracker resolution, and invoking it launches a
 * coroutine on sdkScope that fetches a tracker id, registers it through the events adapter, checks
 * tracker ownership and reports the outcome to the callback.
 */
package com.zalririx.sdk.internal

import arrow.core.Either
import arrow.core.flatMap
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TrackerRegistrar(
    private val trackerHttpAdapter: TrackerRequest,
    private val eventsHttpAdapter: EventsHttpAdapter,
    private val trackerActiveMonitor: TrackerActiveMonitor,
    private val sdkScope: CoroutineScope
) {

    private class TrackingElsewhereResolution(
        private val block: (callback: (Boolean) -> Unit) -> Unit
    ) : NotReadyResolution.CloseTracker() {
        object IgnoreResultCallback : (Boolean) -> Unit {
            override fun invoke(result: Boolean) {}
        }

        /**
         * A null callback becomes a no-op, so registerAndNotify can call it unconditionally;
         * invoke returns as soon as the coroutine is launched, before any result exists.
         */
        override fun invoke(callback: ((Boolean) -> Unit)?) =
            block.invoke(callback ?: IgnoreResultCallback)
    }

    fun resolveNotReadyReasons(
        reasons: Set<JourneyTracking.NotReadyReason>
    ): List<NotReadyResolution.CloseTracker> {
        // Reasons other than TRACKING_ELSEWHERE yield no resolution, so an empty set gives an
        // empty list.
        return reasons.mapNotNull { reason ->
            when (reason) {
                JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE -> TrackingElsewhereResolution { callback ->
                    sdkScope.launch {
                        registerAndNotify(callback)
                    }
                }
                else -> null
            }
        }
    }

    private suspend fun registerAndNotify(callback: (Boolean) -> Unit) {
        val trackerResult = acquireTrackerSuspending()
            .flatMap { trackerId ->
                eventsHttpAdapter.trackAsync(trackerId)
                    .map { trackerActiveMonitor.checkTrackerOwnership() }
            }
        // True only if both the tracker request and trackAsync returned Right; the value from
        // checkTrackerOwnership does not affect it.
        callback(trackerResult.isRight())

    }

    private suspend fun acquireTrackerSuspending(): Either<ErrorResponseInternal, TrackerId> {
        return trackerHttpAdapter
            .awaitResponse()
            .map { ti ->
                TrackerId.create(ti.id)
            }
    }
}
