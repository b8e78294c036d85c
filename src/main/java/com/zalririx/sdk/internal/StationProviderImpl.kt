/*
 * Gathers stations found by position and by beacon into one snapshot. It pushes that snapshot to a
 * state-change callback and to the registered sinks. Lookup starts when the first sink registers.
 * It stops, clearing both cached results, when the last sink leaves or when the position provider
 * reports a failure status. Each new beacon or position result replaces its cache slot and
 * triggers a publish, and any result older than the default timeout is left out of the snapshot.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.internal.domains.CheckInStationSource
import com.zalririx.sdk.internal.domains.PositionProviderStatus

internal class StationProviderImpl(
    private val stationsByPosition: StationsByPositionStrategy,
    private val stationsByBeacon: BeaconStationIndex,
    private val wallClock: Clock2,
    private val stateChangeListener: (StateChangeEvent) -> Unit,
    private val stationLookupEnabled: () -> Boolean,
) : CheckInManager, PositionProviderStatusListener, StateObserverRegistry {
    private val listeners = ListenerRegistry()
    /**
     * Holds the latest beacon result and the latest position result; null means nothing has
     * arrived since the last stop.
     */
    private val stationCache = LastKnownStations(null, null)

    override fun getCurrentCheckIn(): StationsByPositionStrategy = stationsByPosition

    override fun getLastCheckIn(): BeaconStationIndex = stationsByBeacon

    // Stations that are still fresh, beacon stations first, then position stations.
    private fun buildSnapshot(): ConnectivityMonitorState? {
        // A null snapshot is still passed to the state callback by publishSnapshot, but
        // notifyListener then skips every sink.
        if (stationCache.isEmpty()) return null

        // The set drops a station that appears in both sources. Because it is insertion-ordered,
        // beacon stations keep their place ahead of position stations.
        val merged = mutableSetOf<Station>()
        merged += stationCache.byBeacon.beaconStationsInWindow(wallClock)
        merged += stationCache.byPosition.positionStationsInWindow(wallClock)

        return ConnectivityMonitorState(wallClock.now(), merged.toList())
    }

    private fun publishSnapshot() {
        val snapshot = buildSnapshot()
        stateChangeListener.invoke(StateChangeEvent.StationsUpdated(ListResultMapper.toResult(snapshot)))
        // Sinks are iterated over a copy, so a sink can add or remove sinks during its callback
        // without affecting this loop.
        listeners.listenersSnapshot().forEach { listener ->
            notifyListener(snapshot, listener)
        }
    }

    private fun startLookup() {
        // The current state is reported before the providers start. When lookup is disabled it
        // reports Disabled, yet both providers are still started.
        stateChangeListener.invoke(
            StateChangeEvent.StationsUpdated(
                if (stationLookupEnabled.invoke()) {
                    ListResultMapper.toResult(buildSnapshot())
                } else {
                    StationsResult.Disabled
                },
            ),
        )
        stationsByPosition.start()
        stationsByBeacon.start()
    }

    private fun stopLookup() {
        stationsByPosition.stop()
        stationsByBeacon.stop()
        // Clearing the cache means a later restart cannot publish stations left over from before
        // the stop.
        stationCache.byBeacon = null
        stationCache.byPosition = null
    }

    private fun TimedStationsWithBeacon?.beaconStationsInWindow(
        wallClock: Clock2,
    ): List<Station> =
        this?.let {
            // The comparison is strict: a result whose age exactly equals the default timeout is
            // already excluded.
            if (it.date.durationTo(wallClock.now()) < TimeoutDefaults.INSTANCE.defaultTimeout) {
                it.stations
            } else {
                emptyList()
            }
        }
            ?: emptyList<Station>()

    private fun TimedStationsWithPosition?.positionStationsInWindow(
        wallClock: Clock2,
    ): List<Station> =
        this?.let {
            if (it.date.durationTo(wallClock.now()) < TimeoutDefaults.INSTANCE.defaultTimeout) {
                it.stations
            } else {
                emptyList()
            }
        }
            ?: emptyList<Station>()

    override fun addCheckInListener(stationListener: EventSink?) {
        if (stationListener == null) {
            Log.w(TAG, "register() stationListener can't be null, aborting!")
            return
        }

        // A new sink gets the current snapshot at once, before it is added, so it does not wait
        // for the next provider result.
        notifyListener(buildSnapshot(), stationListener)
        listeners.addListener(stationListener)
        // Only the registration that brings the count to one starts lookup. Re-adding a sink that
        // is already present leaves the count unchanged.
        if (listeners.count() == 1) {
            startLookup()
        }
    }

    override fun removeCheckInListener(stationListener: EventSink) {
        listeners.removeListener(stationListener)
        if (listeners.isEmpty()) {
            stopLookup()
        }
    }

    override fun onStatusChanged(status: PositionProviderStatus) {
        when (status) {
            PositionProviderStatus.FAILED,
            PositionProviderStatus.DISABLED,
            PositionProviderStatus.NO_PERMISSION,
            PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE,
            PositionProviderStatus.RESOLUTION_REQUIRED,
            -> stopLookup()
            // ENABLED restarts lookup only while sinks remain, and every other status is ignored.
            PositionProviderStatus.ENABLED -> if (!listeners.isEmpty()) startLookup()
            else -> Unit
        }
    }

    private fun notifyListener(
        snapshot: ConnectivityMonitorState?,
        listener: EventSink?,
    ) {
        if (snapshot != null && listener != null) {
            listener.accept(snapshot)
        }
    }

    override fun onError(e: SdkException) {
        // The state callback always receives -1, whatever the exception. The exception itself goes
        // to each sink.
        stateChangeListener.invoke(StateChangeEvent.ServerFailure(-1))
        listeners.listenersSnapshot().forEach { listener ->
            listener.accept(e)
        }
    }

    override fun onBeaconStations(stations: TimedStationsWithBeacon) {
        stationCache.byBeacon = stations
        publishSnapshot()
    }

    override fun onPositionStations(stations: TimedStationsWithPosition) {
        stationCache.byPosition = stations
        publishSnapshot()
    }

    /**
     * The beacon result is checked first, so a station id present in both results resolves to the
     * beacon source. If neither result contains the id, the result is null.
     */
    override fun resolveStationSource(station: Station?): CheckInStationSource? =
        stationCache.byBeacon
            ?.takeIf { byBeacon -> byBeacon.stations.any { it.id() == station?.id() } }
            ?.let { byBeacon -> CheckInStationSource.Beacon(byBeacon.date, byBeacon.beacon) }
            ?: stationCache.byPosition
                ?.takeIf { byPosition -> byPosition.stations.any { it.id() == station?.id() } }
                ?.let { byPosition ->
                    CheckInStationSource.Position(byPosition.date, byPosition.position, byPosition.accuracy)
                }

    /**
     * Each operation takes the lock on its own, so a call to count or isEmpty can be outdated as
     * soon as it returns.
     */
    private class ListenerRegistry {
        private val listeners = mutableSetOf<EventSink>()

        fun addListener(stationListener: EventSink) =
            synchronized(listeners) {
                listeners += stationListener
            }

        fun removeListener(stationListener: EventSink) =
            synchronized(listeners) {
                listeners -= stationListener
            }

        fun count(): Int =
            synchronized(listeners) {
                listeners.size
            }

        fun listenersSnapshot(): List<EventSink> =
            synchronized(listeners) {
                listeners.toList()
            }

        fun isEmpty(): Boolean =
            synchronized(listeners) {
                listeners.isEmpty()
            }
    }

    private companion object {
        private const val TAG = "StationProviderImpl"
    }
}
