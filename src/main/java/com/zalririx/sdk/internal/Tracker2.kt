/*
 * Keeps the latest tracker data pushed by a TrackerController2 and exposes it as read-only views,
 * tunable durations and state-gated commands. Construction registers the instance as the
 * controller's event listener. The controller then calls sendTrackerDataX, sendTrackerData and
 * reportWarning, which store the data where relevant and forward it to the optional listener.
 * Getters go through withTrackerData, so they return null, or a default, until the stored data is
 * a loaded TrackerData. Check-in, checkout and resume read the current state before delegating to
 * the controller, and the TrackerController serves as the clock for events and elapsed time.
 */
package com.zalririx.sdk.internal

import android.app.Notification
import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption as ClientOption2
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationsAndTravellers
import com.zalririx.sdk.internal.domains.TrackerWarning
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.TicketClosedEvent
import com.zalririx.sdk.internal.domains.events.TicketOpenedEvent
import com.zalririx.sdk.internal.domains.trackerclientoptions.BackgroundHighAccuracyTrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.BeOutEnabledClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.BeOutPollingIntervalTrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.SyncIntervalTrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackingIdleTimerClientOption
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataNotLoaded
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataPreCheckIn
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX
import kotlin.coroutines.resume

/**
 * Wrapper class of the `TrackerData` containing:
 * - `TrackerListener` listener interface that receives updates/errors/warnings from the internal tracker
 * - Tracker data for the tracker view
 *
 * A tracker can only be resumed while in `TrackerState.NOT_LOADED` or `TrackerState.CHECK_IN`.
 */
internal class Tracker2(

    val trackersManager: TrackerController2,
    val serverClock: TrackerController
) : TrackingDurations, TrackerEventSink {

    // The listener that notifies the external tracker instance on updates/errors/warnings
    var listener: TrackerListener? = null

    /** Internal tracker state mirroring locally received `TrackerData` content  */
    private var trackerData: TrackerDataX = TrackerDataNotLoaded

    /**
     * Registration happens at construction, so events can arrive before listener is assigned;
     * those still update trackerData but reach no listener.
     */
    init {
        // Listen to tracker data
        trackersManager.addEventListener(this)
    }

    /**
     * Read afresh on every access and empty before a TrackerData is loaded, which makes every
     * option-based getter below fall back to its default.
     */
    private val clientOptions: Set<ClientOption2>
        get() = withTrackerData(ClientOptionsGetter) ?: emptySet()

    /**
     * Timestamps the event with the server clock rather than the device clock, then hands it to
     * the controller.
     */
    override fun addTicketClosedEvent() {
        val now = serverClock.currentTime()
        trackersManager.handleTrackingEvent(TicketClosedEvent(now))
    }

    override fun addTicketOpenedEvent() {
        val now = serverClock.currentTime()
        trackersManager.handleTrackingEvent(TicketOpenedEvent(now))
    }

    override fun getMaxDuration(): Duration {
        // Only the first matching option counts; later options of the same type are ignored.
        val maxDuration = clientOptions
            .filterIsInstance(TrackingIdleTimerClientOption::class.java)
            .firstOrNull()
            ?.trackingIdleTimer

        // Fallback is 3 * 60 * 1000 = 180000 ms, i.e. three minutes, when no idle-timer option is
        // set.
        return maxDuration ?: Duration.ofMillis(3 * 60 * 1000)
    }

    /**
     * True whenever any BeOutEnabledClientOption is present, without looking at its contents;
     * false while the data is not loaded.
     */
    override fun isExpired(): Boolean =
        clientOptions
            .filterIsInstance(BeOutEnabledClientOption::class.java)
            .firstOrNull() != null

    override fun getTimeout(): Duration {
        val timeout = clientOptions
            .filterIsInstance(SyncIntervalTrackerClientOption::class.java)
            .firstOrNull()
            ?.syncInterval

        // A present interval is read as milliseconds, e.g. 30000 becomes a 30-second Duration;
        // absent means DEFAULT_SYNC_INTERVAL.
        return when (timeout) {
            null -> SyncIntervalTrackerClientOption.DEFAULT_SYNC_INTERVAL
            else -> Duration.ofMillis(timeout.toLong())
        }
    }

    override fun getPollingInterval(): Duration {
        val pollingInterval = clientOptions
            .filterIsInstance(BeOutPollingIntervalTrackerClientOption::class.java)
            .firstOrNull()
            ?.beOutPollingInterval

        // Same rule as getTimeout: value in milliseconds, else DEFAULT_POLL_INTERVAL.
        return when (pollingInterval) {
            null -> BeOutPollingIntervalTrackerClientOption.DEFAULT_POLL_INTERVAL
            else -> Duration.ofMillis(pollingInterval.toLong())
        }
    }

    /**
     * Falls back to BackgroundHighAccuracyStrategyName.default when no such option exists or the
     * data is not loaded.
     */
    val highAccuracyStrategyName: BackgroundHighAccuracyStrategyName
        get() = clientOptions
            .filterIsInstance(BackgroundHighAccuracyTrackerClientOption::class.java)
            .firstOrNull()
            ?.highAccuracyStrategyName ?: BackgroundHighAccuracyStrategyName.default

    /**
     * Resume current Tracker.
     *
     * Tracker must be in `[TrackerState.NOT_LOADED, TrackerState.CHECK_IN]` state.
     *
     * @return `True` if the Tracker was resumed successfully, `False` otherwise
     */
    fun resume(): Boolean {
        Log.d(TAG, "resume() trackerState=${trackerState.name}")
        // Any other state only logs and returns false, with no call to the controller.
        return if (TrackerState.NOT_LOADED == trackerState || TrackerState.CHECK_IN == trackerState) {
            // Start/Resume tracking
            trackersManager.stopTracking()
            true
        } else {
            Log.d(
                TAG,
                "$TAG must be in TrackerState.NOT_LOADED or TrackerState.CHECK_IN state"
            )
            false
        }
    }

    /**
     * Update current service notification.
     */
    fun updateServiceNotification(notification: Notification) {
        trackersManager.setServiceNotification(notification)
    }

    /**
     * @return The tracker state.
     */
    override fun getTrackerState(): TrackerState = trackerData.state

    /**
     * Set the TrackerData on the tracker.
     */
    fun setTrackerData(trackerData: TrackerDataX) {
        Log.d(TAG, "setTrackerData($trackerData)")
        // No state check: any TrackerDataX, including TrackerDataNotLoaded, replaces the previous
        // value.
        this.trackerData = trackerData
    }

    /**
     * Check in the tracker. If the tracker is not in `TrackerState.CHECK_IN` state,
     * the continuation is resumed with [CheckInError.InvalidState].
     */
    fun checkIn(checkInParams: CheckInParamsWithPositions) {
        Log.d(TAG_CHECKIN, "Tracker state: $trackerState")
        // A wrong state completes the caller's continuation with CheckInError.InvalidState instead
        // of throwing, so a suspended caller still gets a result.
        if (TrackerState.CHECK_IN == trackerState) {
            trackersManager.checkIn(checkInParams)
        } else {
            checkInParams.continuation.resume(CheckInError.InvalidState)
        }
    }

    fun checkoutWithReason(checkoutReason: CheckoutReason) {
        Log.d(TAG_CLOSING, "Tracker state: $trackerState")
        // Only TRACKING data is checked out; other states and unloaded data are silently ignored,
        // unlike checkout, which can throw.
        withTrackerData {
            if (it.state == TrackerState.TRACKING) {
                trackersManager.checkOut(it, checkoutReason)
            }
        }
    }

    fun checkout(withErrors: Boolean) {
        Log.d(TAG_CHECKOUT, "Tracker state: $trackerState")
        withTrackerData {
            // The when is the value of withTrackerData: the Log.d branches yield an Int and pass,
            // CHECK_IN and NOT_LOADED yield null, and unloaded data makes withTrackerData itself
            // return null; both nulls reach the throw below.
            when (it.state) {
                TrackerState.TRACKING -> {
                    trackersManager.updateTracker(it, withErrors)
                }
                TrackerState.CHECKOUT ->
                    Log.d(TAG, "Checkout ignored, because tracker is in ${it.state} state")
                TrackerState.CLOSING->
                    Log.d(TAG, "Checkout ignored, because tracker is in ${it.state} state")
                TrackerState.CLOSED ->
                    Log.d(TAG, "Checkout ignored, because tracker is in ${it.state} state")
                TrackerState.CHECK_IN -> null
                TrackerState.NOT_LOADED -> null
            }
        } ?: throw IllegalStateException("Tracker must be in TrackerState.TRACKING state, now in: $trackerState")

    }

    override fun sendTrackerDataX(trackerData: TrackerDataX) {
        // The data is stored before logging and notifying, so trackerState and trackerId in the
        // log and the state given to the listener reflect the new data.
        this.setTrackerData(trackerData)
        Log.d("$TAG#onUpdate() ", "TrackState=${trackerState.name} TrackId=$trackerId")
        listener?.onTrackerUpdated(this, trackerData, trackerState)
    }

    /**
     * The tracking argument is only logged; the stored data stays unchanged and the listener
     * receives just the exception.
     */
    override fun sendTrackerData(tracking: TrackerData?, e: ApiException2) {
        Log.d("$TAG#onError() ", "TrackerData="+tracking, e)
        listener?.onError(this, e)
    }

    override fun reportWarning(trackerWarning: TrackerWarning) {
        Log.d("$TAG#onWarning() ", "TrackerWarning="+trackerWarning)
        listener?.onWarning(trackerWarning)
    }

    // region Tracker Data View

    /**
     * @return The check in station name of the tracker.
     */
    override fun getCheckInStationName(): String? = withTrackerData(CheckInStationNameGetter)

    /**
     * @return The community id of the tracker.
     */
    override fun getCommunityId(): CommunityId? = withTrackerData(CommunityIdGetter)

    /**
     * @return The external data from the tracker.
     */
    override fun getExternalData(): Map<String, String>? = withTrackerData(ExternalDataGetter)

    /**
     * @return The Tracker elapsed time since it was started.
     */
    override fun getTrackerElapsedTime(): Duration? =
        withTrackerData {
            // Measured from the check-in instant to the server clock's current time, recomputed on
            // each call.
            it.checkedInAt.durationTo(serverClock.currentTime().toInstant())
        }

    /**
     * @return The Tracker ID.
     */
    override fun getTrackerId(): TrackerId? = withTrackerData(TrackerIdGetter)

    /**
     * @return The Tracker start time.
     */
    override fun getTrackerStartTime(): Instant? = withTrackerData(CheckedInAtGetter)

    /**
     * @return The full list of travel conditions for the traveller(s).
     */
    override fun getTravelAuthorisationsAndTravellers(): List<TravelAuthorisationsAndTravellers>? =
        withTrackerData(TravelAuthorisationsGetter)

    /**
     * Single gate for all data views: f runs only on a loaded TrackerData, while
     * TrackerDataNotLoaded or TrackerDataPreCheckIn yield null.
     */
    private fun <T> withTrackerData(f: (TrackerData) -> T?): T? =
        trackerData.let {
            when (val data = it) {
                is TrackerData -> f(data)
                TrackerDataNotLoaded, TrackerDataPreCheckIn -> null
            }
        }

    private object CheckInStationNameGetter : (TrackerData) -> String? {
        /**
         * Compares by enum declaration order, so the station name is returned only for states
         * declared after CHECK_IN.
         */
        override fun invoke(it: TrackerData): String? =
            if (it.state > TrackerState.CHECK_IN) it.checkInStationName else null
    }

    private object ClientOptionsGetter : (TrackerData) -> Set<ClientOption2> {
        override fun invoke(it: TrackerData): Set<ClientOption2> =
            it.clientOptions
    }

    private object CommunityIdGetter : (TrackerData) -> CommunityId? {
        override fun invoke(it: TrackerData): CommunityId? =
            it.communityId
    }

    private object ExternalDataGetter : (TrackerData) -> Map<String, String>? {
        /**
         * toMutableMap builds a new map, so a caller changing the result does not touch the
         * tracker's own map.
         */
        override fun invoke(it: TrackerData): Map<String, String>? =
            it.externalData?.toMutableMap()
    }

    private object TrackerIdGetter : (TrackerData) -> TrackerId? {
        override fun invoke(it: TrackerData): TrackerId? =
            it.id
    }

    private object CheckedInAtGetter : (TrackerData) -> Instant? {
        override fun invoke(it: TrackerData): Instant? =
            it.checkedInAt
    }

    private object TravelAuthorisationsGetter : (TrackerData) -> List<TravelAuthorisationsAndTravellers>? {
        /**
         * Returned only while TRACKING; in every other loaded state the result is null even if the
         * data holds a list.
         */
        override fun invoke(it: TrackerData): List<TravelAuthorisationsAndTravellers>? =
            if (it.state == TrackerState.TRACKING) it.travelAuthorisationsAndTravellers else null
    }

    // endregion

    companion object {
        /**
         * The sub-tags extend the base tag so check-in, checkout and closing logs can be filtered
         * separately.
         */
        private val TAG = "Tracker"
        private val TAG_CHECKOUT = TAG + "#checkout"
        private val TAG_CHECKIN = TAG + "#checkIn"
        private val TAG_CLOSING = TAG + "#closing"
    }
}
