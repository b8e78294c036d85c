/*
 * Fetches nearby stations from a GeoLocator as positions arrive and passes the results, or errors,
 * to a StateObserverRegistry. start attaches a HIGH-accuracy callback to the PositionProvider. A
 * position triggers a request only if it is the first one, if its distanceBetween from the last
 * accepted position exceeds 100, or if the default timeout has passed since the last request.
 * Requests run in sdkScope and only while the app is in the foreground. stop cancels the stored
 * job and clears the state, so the first position after a restart triggers a request again.
 */
package com.zalririx.sdk.internal

import android.util.Log
import arrow.core.Either
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

internal class StationsByPositionStrategy constructor(
    private val positionMonitor: PositionProvider,
    private val stationHttpAdapter: GeoLocator,
    private val foregroundChecker: Disposable,
    private val wallClock: Clock2,
    private val sdkScope: CoroutineScope
) : TimeoutDefaults, ListConsumer<AdditionalCommunity> {

    /**
     * Only whether the list is empty matters. Any additional community sets the flag that goes
     * with every locate call.
     */
    private var communityFilter: AdditionalCommunityFlag = AdditionalCommunityFlag()

    override fun onItems(additionalCommunityIds: List<AdditionalCommunity>) {
        communityFilter = AdditionalCommunityFlag(additionalCommunityIds.isNotEmpty())
    }

    private var listener: StateObserverRegistry? = null

    fun setListener(listener: StateObserverRegistry?) {
        this.listener = listener
    }

    private val tag = "StationsByPositionStrategy"

    /**
     * This is the last position that triggered a request. It is reset to null by stop or by a
     * failed fetch, which makes the next position count as far.
     */
    var lastPosition: PositionEvent? = null
    private var lastRequestTime: Instant? = null
    private var requestJob: Job? = null

    private val positionListener =
        object : AccuracyLevelProvider {
            override fun onPosition(event: PositionEvent) {
                // For example, a position 150 away from lastPosition triggers a request at once,
                // while one 50 away waits until isRequestDue.
                if (isFarFrom(event, lastPosition) || isRequestDue()) {
                    lastPosition = event
                    Log.d(tag, "onEvent() stations requested!")
                    requestNearbyStations(event)
                } else {
                    Log.d(tag, "onEvent() NO stations requested!")
                }
            }

            // A null lastRequestTime, which holds before any request, after stop or after a
            // failure, makes a request due at once.
            fun isRequestDue(): Boolean = lastRequestTime == null ||
                    wallClock.now().durationBetween(lastRequestTime!!) > TimeoutDefaults.INSTANCE.defaultTimeout

            private fun isFarFrom(
                positionEvent: PositionEvent,
                previousPositionEvent: PositionEvent?
            ): Boolean {
                return previousPositionEvent == null || positionEvent.distanceBetween(
                    previousPositionEvent
                ) > 100
            }

            override val accuracyLevel: PositioningAccuracyLevel =
                PositioningAccuracyLevel.HIGH

        }

    fun stop() {
        Log.d(tag, "stop")
        lastRequestTime = null
        lastPosition = null
        requestJob?.cancel()
        requestJob = null
        positionMonitor.removePositionCallback(positionListener)
    }

    fun start() {
        Log.d(tag, "start")
        positionMonitor.addPositionCallback(positionListener)
    }

    private fun requestNearbyStations(positionEvent: PositionEvent) {
        // Proceeds only while isInForeground is true. A dropped request keeps the old lastRequestTime,
        // though lastPosition was already updated.
        if (!foregroundChecker.isInForeground) {
            Log.d(
                tag,
                "requestNearbyStations() should not be called when app is in background, request ignored"
            )
            return
        }

        Log.d(tag, "requestNearbyStations()")
        lastRequestTime = wallClock.now()
        // stop cancels only the job stored here, which is the most recently launched one.
        requestJob = sdkScope.launch {
            val result =
                stationHttpAdapter.locate(
                    positionEvent.position,
                    communityFilter
                )
            // ensureActive throws if stop cancelled the job while locate was running, so nothing
            // is delivered after stop.
            ensureActive()
            when (result) {
                is Either.Left -> {
                    result.value.let {
                        Log.d(
                            tag,
                            "onFailure() Could not fetch nearby stations",
                            it.throwable
                        )
                    }
                    // Clearing both fields makes the next position request again immediately,
                    // which retries after a failure.
                    lastPosition = null
                    lastRequestTime = null
                    listener?.onError(SdkException(result.value.throwable))
                }
                is Either.Right -> {
                    // The date is read when the result arrives, not when the request was sent.
                    listener?.onPositionStations(
                        TimedStationsWithPosition(
                            date = wallClock.now(),
                            stations = result.value,
                            position = positionEvent.position,
                            accuracy = positionEvent.accuracy
                        )
                    )
                }
            }
        }
    }

}
