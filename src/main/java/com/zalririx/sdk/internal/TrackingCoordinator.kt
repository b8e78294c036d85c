/*
 * Holds the collaborators and mutable state shared by tracking: monitors, listeners, start and
 * stop flags and a short-lived stations cache. The cache is read through getStationsCache, which
 * drops any entry whose timestamp is 30 seconds or more behind the wall clock, so callers get null
 * instead of stale data.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import java.util.concurrent.atomic.AtomicBoolean

internal class TrackingCoordinator(
    private val wallClock: Clock,
    val tracker: Tracker2,
    val stationProvider: CheckInManager,
    val positionMonitor: PositionProvider,
    val connectivityMonitor: ConnectivityListener,
    val lifeCycleMonitor: LifeCycleListener,
    val powerMonitor: PowerTypeSource,
    val trackingIdleMonitor: EnumSetListener,
    val clockInfoMonitor: ManagedLifecycle,
    val compatibilityChecker: CompatibilityChecker,
    val serverClock: TrackerController,
    var authState: AuthState,
) {
    /**
     * AtomicBoolean makes reads and updates of these flags visible across threads.
     */
    val startedFlag = AtomicBoolean(false)
    val stoppedFlag = AtomicBoolean(false)

    var listener: JourneyTracking.Listener? = null
    var stateListener: JourneyTrackerListener? = null
    /**
     * Because it is lateinit, reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var postStateOperationsManager: PostStateOperationsManager
    var journeyDetector: TrackingApi? = null
    var stateOperationsManager: SaveModePowerEventListener? = null
    var stateHandler: SdkStateMarker? = null
    var positionListener: RecentPositionListener? = null
        /**
         * Set only through registerPositionListener.
         */
        private set
    var trackingConfig: EventSink? = null
    val positionProvider: ClockInfoListener? = null
    var positionProviderStatus: PositionProviderStatus = PositionProviderStatus.DISABLED

    private var stationsCache: ConnectivityMonitorState? = null

    // The cache counts as expired when missing or older than stateTimeout.
    private fun isCacheExpired(): Boolean =
        stationsCache == null ||
            wallClock.now().toEpochMilli() - stationsCache!!.timestamp.toEpochMilli() >= stateTimeout.toMillis()

    /**
     * For example, a timestamp of 10,000 ms and a current time of 40,000 ms differ by 30,000 ms,
     * which reaches the limit, so the cache is cleared and null is returned.
     */
    fun getStationsCache(): ConnectivityMonitorState? {
        if (isCacheExpired()) {
            stationsCache = null
        }
        return stationsCache
    }

    /**
     * Stores the state as given; its own timestamp, not the time of this call, decides when it
     * expires.
     */
    fun setStationsCache(cache: ConnectivityMonitorState?) {
        this.stationsCache = cache
    }

    fun clearStationsCache() {
        stationsCache = null
    }

    fun registerPositionListener(positionListener: RecentPositionListener) {
        this.positionListener = positionListener
    }

    companion object {
        private val stateTimeout = Duration.ofMillis(30_000)
    }
}
