package com.zalririx.sdk.internal

import android.util.Log
import arrow.core.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Looks up the stations of the beacons around the user, while started and the app is in the
 * foreground. A beacon is looked up again only once the station timeout has passed.
 */
internal class BeaconStationIndex(
    private val beaconFlow: SharedFlow<Beacon>,
    private val stationHttpAdapter: GeoLocator,
    private val foregroundChecker: LifeCycleListener,
    private val wallClock: Clock2,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
) : ListConsumer<AdditionalCommunity> {
    private var listener: StateObserverRegistry? = null
    private var communityFilter: AdditionalCommunityFlag = AdditionalCommunityFlag()

    /**
     * Only whether the user has additional communities is kept, as for the stations by position.
     */
    override fun onItems(additionalCommunityIds: List<AdditionalCommunity>) {
        communityFilter = AdditionalCommunityFlag(additionalCommunityIds.isNotEmpty())
    }
    private var job: Job? = null
    private var lastBeacon: TimedStationsWithBeacon? = null

    fun setListener(listener: StateObserverRegistry?) {
        this.listener = listener
    }

    fun start() {
        Log.d(TAG, "start")
        job?.cancel()
        job = sdkScope.launch(dispatcherProvider.ioDispatcher()) {
            beaconFlow.collect { beacon -> onBeacon(beacon) }
        }
    }

    fun stop() {
        Log.d(TAG, "stop")
        job?.cancel()
        job = null
        lastBeacon = null
    }

    private suspend fun onBeacon(beacon: Beacon) {
        if (!foregroundChecker.isInForeground()) return
        val last = lastBeacon
        if (last != null && last.beacon.isSameBeacon(beacon) &&
            last.date.durationTo(wallClock.now()) < TimeoutDefaults.INSTANCE.defaultTimeout
        ) return

        when (val result = stationHttpAdapter.locateInArea(beacon.uuid, beacon.major, beacon.minor, communityFilter)) {
            is Either.Left -> listener?.onError(SdkException(result.value.throwable))
            is Either.Right -> TimedStationsWithBeacon(wallClock.now(), result.value, beacon).let {
                lastBeacon = it
                listener?.onBeaconStations(it)
            }
        }
    }

    companion object {
        private const val TAG = "BeaconStationIndex"
    }
}
