/*
 * Tests the tracking layer's rules and stores against fixed data. reduce takes a
 * JourneyStateWithTracker and a StateChangeEvent and returns the next state, or null when that
 * event is refused in that state; the tests walk a journey through it and probe its refusals. Area
 * and OutOfCommunityDetector are checked with GeoJSON polygons and position events spaced 15
 * seconds apart. ServerTimeSync is checked with an info endpoint that answers at once and an
 * elapsed-time clock the test moves by hand. The SQLDelight adapters run both on an in-memory
 * database and on a hand-built file that the driver has to upgrade.
 */
package com.zalririx.sdk.internal

import arrow.core.nonEmptyListOf
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.JourneyTracking.CheckingOutReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.ClosingSource
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.StateChangeEvent.Close
import com.zalririx.sdk.internal.StateChangeEvent.ClosingRequirementsMet
import com.zalririx.sdk.internal.StateChangeEvent.NetworkConnectivityChanged
import com.zalririx.sdk.internal.StateChangeEvent.StationsUpdated
import com.zalririx.sdk.internal.StateChangeEvent.TrackerCreated
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.json.InfoRest
import com.zalririx.sdk.internal.domains.FeatureCollection
import com.zalririx.sdk.internal.domains.GeoJsonPointRest
import com.zalririx.sdk.internal.domains.StationRest
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.CloseEvent
import com.zalririx.sdk.internal.domains.events.HeartbeatEvent
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The rules the tracking jobs rest on: the journey state machine's moves and refusals, the community area
 * check, the server clock and the local store of trackers and their events.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingRulesTest {

    /**
     * GeoJSON order puts longitude first, then latitude; the station belongs to community CH-tl,
     * which the tracker uses too.
     */
    private val lausanne = StationRest("8501120", "Lausanne", GeoJsonPointRest(doubleArrayOf(6.62909, 46.51679)), listOf(CommunityId.create("CH-tl")))
    /**
     * A fixed tracker record: tracker() loads it into Tracker2 for the state tests, the storage
     * tests save it directly, and its id names every Closed state.
     */
    private val trackerData = TrackerData(
        id = TrackerId.create("tracker-1"),
        communityId = CommunityId.create("CH-tl"),
        checkedInAt = Instant.ofEpochMilli(1_700_000_000_000),
        checkInStationId = lausanne.id,
        checkInStationName = lausanne.name,
        travelAuthorisationsAndTravellers = emptyList(),
        beaconScanning = null,
        externalData = mapOf("ticket" to "2nd"),
        clientOptions = emptySet(),
    )

    // --- the journey state machine ---

    @Test
    fun aJourneyMovesFromReadyThroughTrackingAndCheckingOutToClosed() {
        val tracker = tracker()
        // Stations found while syncing make the journey Ready, holding exactly those stations.
        val ready = reduce(JourneyStateWithTracker.Sync, StationsUpdated(StationsResult.Found(nonEmptyListOf(lausanne))))
        assertEquals(JourneyStateWithTracker.Ready(nonEmptyListOf(lausanne)), ready)

        // A created tracker leads to Tracking only from CheckingIn; from Ready the same event is
        // refused below.
        val tracking = reduce(JourneyStateWithTracker.CheckingIn, TrackerCreated(tracker))
        assertEquals(JourneyStateWithTracker.Tracking(tracker), tracking)
        // A check-out with false as its argument gives CheckingOut with the single reason
        // NO_CHECKOUT_LOCATION.
        val checkingOut = reduce(tracking!!, CheckOutEvent(false))
        assertEquals(JourneyStateWithTracker.CheckingOut(tracker, setOf(CheckingOutReason.NO_CHECKOUT_LOCATION)), checkingOut)
        // ClosingRequirementsMet moves CheckingOut on to Closing.
        val closing = reduce(checkingOut!!, ClosingRequirementsMet)
        assertEquals(JourneyStateWithTracker.Closing(tracker), closing)
        // The CheckoutReason carried by Close selects the ClosingSource: USER_ACTION gives APP,
        // and BACKEND_AUTO_CLOSE gives BACKEND.
        assertEquals(JourneyStateWithTracker.Closed(trackerData.id, ClosingSource.APP), reduce(closing!!, Close(CheckoutReason.USER_ACTION)))
        // a tracker the backend closed on its own is closed by the BACKEND
        assertEquals(
            JourneyStateWithTracker.Closed(trackerData.id, ClosingSource.BACKEND),
            reduce(closing, Close(CheckoutReason.BACKEND_AUTO_CLOSE)),
        )
    }

    @Test
    fun movesOutOfTurnAreRefused() {
        val tracker = tracker()
        val ready = JourneyStateWithTracker.Ready(nonEmptyListOf(lausanne))
        // no tracker without a check-in, no check-out without a tracker, nothing after closing
        assertNull(reduce(ready, TrackerCreated(tracker)))
        assertNull(reduce(ready, CheckOutEvent(false)))
        // NotReady with no nearby station also refuses a check-out.
        assertNull(reduce(JourneyStateWithTracker.NotReady(setOf(NotReadyReason.NO_NEARBY_STATION)), CheckOutEvent(false)))
        // While Tracking, a second tracker is refused, and so is ClosingRequirementsMet before any
        // check-out.
        assertNull(reduce(JourneyStateWithTracker.Tracking(tracker), TrackerCreated(tracker)))
        assertNull(reduce(JourneyStateWithTracker.Tracking(tracker), ClosingRequirementsMet))
        // Closed refuses both events tried here.
        assertNull(reduce(JourneyStateWithTracker.Closed(trackerData.id, ClosingSource.APP), CheckOutEvent(false)))
        assertNull(reduce(JourneyStateWithTracker.Closed(trackerData.id, ClosingSource.APP), TrackerCreated(tracker)))
    }

    @Test
    fun lostConnectivityMakesReadyNotReadyAndItsReturnReloadsTheStations() {
        val ready = JourneyStateWithTracker.Ready(nonEmptyListOf(lausanne))
        // Losing connectivity while Ready gives NotReady with only the CONNECTIVITY reason.
        val offline = reduce(ready, NetworkConnectivityChanged(hasConnectivity = false, isInAirplaneMode = false))
        assertEquals(JourneyStateWithTracker.NotReady(setOf(NotReadyReason.CONNECTIVITY)), offline)
        // connectivity alone changes nothing while ready
        assertNull(reduce(ready, NetworkConnectivityChanged(hasConnectivity = true, isInAirplaneMode = false)))

        // When connectivity returns, CONNECTIVITY is replaced by LOADING_STATIONS, and Ready comes
        // back only once StationsUpdated delivers stations.
        val back = reduce(offline!!, NetworkConnectivityChanged(hasConnectivity = true, isInAirplaneMode = false))
        assertEquals(JourneyStateWithTracker.NotReady(setOf(NotReadyReason.LOADING_STATIONS)), back)
        // Ready compares by value, so a new Ready with the same station list equals the earlier
        // one.
        assertEquals(ready, reduce(back!!, StationsUpdated(StationsResult.Found(nonEmptyListOf(lausanne)))))
        // a lasting reason (an expired client) keeps the journey not ready whatever stations come
        val expired = JourneyStateWithTracker.NotReady(setOf(NotReadyReason.EXPIRED_CLIENT))
        // Null means the state stays NotReady with EXPIRED_CLIENT.
        assertNull(reduce(expired, StationsUpdated(StationsResult.Found(nonEmptyListOf(lausanne)))))
    }

    @Test
    fun airplaneModeWhileOfflineKeepsTheJourneyNotReadyWhateverStationsCome() {
        val offline = JourneyStateWithTracker.NotReady(setOf(NotReadyReason.CONNECTIVITY))
        // Airplane mode adds its reason while CONNECTIVITY stays, leaving two reasons in the set.
        val airplane = reduce(offline, NetworkConnectivityChanged(hasConnectivity = false, isInAirplaneMode = true))
        assertEquals(JourneyStateWithTracker.NotReady(setOf(NotReadyReason.CONNECTIVITY, NotReadyReason.AIRPLANE_MODE_ENABLED)), airplane)
        // While these two reasons hold, newly found stations still leave the journey NotReady.
        assertNull(reduce(airplane!!, StationsUpdated(StationsResult.Found(nonEmptyListOf(lausanne)))))
    }

    // --- area checks ---

    @Test
    fun aCommunityAreaHoldsPointsInsideItsOuterRingAndOutsideItsHoles() {
        // The polygon has an outer ring and one hole, each closed by repeating its first point;
        // the result is nullable, and !! fails the test if no area comes out.
        val area = Area.fromFeatureCollection(
            ApiSerialization.json.decodeFromString(
                FeatureCollection.serializer(),
                """{"type":"FeatureCollection","features":[{"type":"Feature","geometry":{"type":"Polygon","coordinates":[
                  [[6.5,46.4],[6.8,46.4],[6.8,46.6],[6.5,46.6],[6.5,46.4]],
                  [[6.6,46.5],[6.65,46.5],[6.65,46.55],[6.6,46.55],[6.6,46.5]]]}}]}""",
            ),
        )!!
        // The point (6.55, 46.45) lies inside the outer ring (longitude 6.5–6.8, latitude
        // 46.4–46.6) but below the hole, which starts at latitude 46.5.
        assertTrue(area.contains(geoPoint(6.55, 46.45)))
        assertFalse(area.contains(geoPoint(6.62, 46.52))) // in the hole
        assertFalse(area.contains(geoPoint(7.44, 46.95))) // far outside
    }

    @Test
    fun leavingTheCommunityIsReportedAfterThreeOutsidePositionsInARow() {
        // A plain square with no hole.
        val area = Area(nonEmptyListOf(square(6.5, 46.4, 6.8, 46.6)))
        val detector = OutOfCommunityDetector(area)
        val reports = mutableListOf<Boolean>()
        // The list records every value the detector passes to its listener, in order.
        detector.registerOutOfCommunityListener { reports += it }
        var t = 0L
        // Each position is stamped 15 seconds after the previous one, starting at t = 0.
        fun at(lon: Double, lat: Double) = detector.onPositionEvent(position(lon, lat, t).also { t += 15_000 })

        // The first two outside positions are followed by an inside one, then two more outside, so
        // no streak of outside positions is longer than two.
        at(7.0, 46.9)
        at(7.1, 46.9)
        at(6.6, 46.5) // back inside: the streak starts again
        at(7.0, 46.9)
        at(7.1, 46.9)
        // After those five positions only a single false has been reported.
        assertEquals(listOf(false), reports)
        // The third outside position in a row reports true and pauses the detector.
        at(7.2, 46.9)
        assertEquals(listOf(false, true), reports)
        assertTrue(detector.isPaused())
    }

    // --- the server clock ---

    @Test
    fun theServerClockRunsOnFromTheServersTimeOnceSynced() {
        // The test controls elapsed time; it starts at 5 seconds.
        var elapsed = Duration.ofMillis(5_000)
        val serverTime = Instant.now().add(Duration.ofMillis(3_600_000)) // the device is an hour behind
        // Overriding elapsedRealtime lets the test move the monotonic clock by hand.
        val clock = object : ServerTimeSync(infoAnswering(serverTime)) {
            override fun elapsedRealtime() = elapsed
        }
        // Before any sync, now() falls back to the device's own time.
        assertEquals(SyncSource.DEVICE_TIME, clock.now().source)
        // The server is an hour ahead, far beyond any tolerated deviation.
        assertTrue(clock.isOutOfSync(serverTime))

        // The info answer arrives inside handleCallback, so the server time is taken at elapsed
        // 5_000.
        clock.requestSync()
        elapsed = Duration.ofMillis(8_000)
        val now = clock.now()
        assertEquals(SyncSource.SERVER_CLOCK, now.source)
        // now = serverTime + (8_000 − 5_000) = serverTime + 3_000 ms, so the server time advances
        // with elapsed time and not with the device clock.
        assertEquals(serverTime.toEpochMilli() + 3_000, now.time.toEpochMilli())
        // a Date header within the tolerated deviation needs no new sync; one off by more does
        assertFalse(clock.isOutOfSync(Instant.ofEpochMilli(serverTime.toEpochMilli() + 5_000)))
        assertTrue(clock.isOutOfSync(Instant.ofEpochMilli(serverTime.toEpochMilli() + 60_000)))
    }

    // --- local storage ---

    @Test
    fun aTrackerAndItsEventsAreStoredReadBackInOrderAndDeleted() {
        // A null name gives an in-memory database that is created fresh from Database.Schema.
        val database = Database(AndroidSqliteDriver(Database.Schema, RuntimeEnvironment.getApplication(), null))
        val trackers = TrackerDelightAdapter(database)
        val events = EventsSqliteAdapterImpl(database)
        // The same tracker, now checked out 600_000 ms (ten minutes) after check-in.
        val checkedOut = trackerData.copy(checkedOutAt = Instant.ofEpochMilli(1_700_000_600_000))

        trackers.saveTracker(trackerData)
        trackers.saveTracker(checkedOut) // the same tracker stored again replaces its record
        // Only the second record comes back, so saving the same tracker id replaced the first row
        // instead of adding a second one.
        assertEquals(setOf(checkedOut), trackers.getActiveTrackers())

        val time = SourcedTime(SyncSource.SERVER_CLOCK, Instant.ofEpochMilli(1_700_000_000_000))
        // Three events for this tracker, in order, plus one for another tracker, to show that
        // batches are kept per tracker.
        events.saveEvent(trackerData.id, HeartbeatEvent(TrackingEventSource.APP, time))
        events.saveEvent(trackerData.id, CheckoutEvent(false, CheckoutReason.USER_ACTION, TrackingEventSource.USER, time))
        events.saveEvent(trackerData.id, CloseEvent(TrackingEventSource.APP, time))
        events.saveEvent(TrackerId.create("other"), CloseEvent(TrackingEventSource.APP, time))

        // A limit of 2 returns the two oldest events of this tracker in the order they were saved.
        val firstTwo = events.loadBatch(trackerData.id, 2)
        assertEquals(listOf(HeartbeatEvent::class, CheckoutEvent::class), firstTwo.events.map { it::class })
        // The checkout reason survives the round trip through the store.
        assertEquals(CheckoutReason.USER_ACTION, (firstTwo.events[1] as CheckoutEvent).reason)
        // once a batch is sent, its events go and the rest come next
        events.setCursor(trackerData.id, firstTwo.maxPersistenceId())
        // Only the CloseEvent remains after the cursor has moved past the first batch.
        assertEquals(listOf(CloseEvent::class), events.loadBatch(trackerData.id, 10).events.map { it::class })

        // Clearing events and removing the tracker affect only this tracker; the other tracker's
        // event stays.
        events.clearEvents(trackerData.id)
        trackers.removeTracker(checkedOut)
        assertTrue(events.loadBatch(trackerData.id, 10).isEmpty)
        assertEquals(1, events.loadBatch(TrackerId.create("other"), 10).events.size)
        assertEquals(emptySet<TrackerData>(), trackers.getActiveTrackers())
    }

    @Test
    fun aStoreLeftByTheEarlierVersionStoresTrackingEventsOnceUpgraded() {
        val context = RuntimeEnvironment.getApplication()
        // the store as version 5 of the SDK left it: trackers and telemetry, no tracking events yet
        context.openOrCreateDatabase("v5.db", 0, null).use { db ->
            db.execSQL("CREATE TABLE local_tracker (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tracker_id TEXT NOT NULL, tracker_json TEXT NOT NULL, UNIQUE(tracker_id) ON CONFLICT REPLACE)")
            // The telemetry table is part of this hand-built store, but no tracking events table
            // exists yet.
            db.execSQL("CREATE TABLE telemetry_events (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, type TEXT NOT NULL, createdAt INTEGER NOT NULL, data TEXT NOT NULL, UNIQUE(_id) ON CONFLICT REPLACE)")
            // Setting the user version to 5 makes the driver treat the file as an older schema
            // when it opens it.
            db.version = 5
        }
        // Opening the file with Database.Schema makes the SQLite open helper migrate from version
        // 5, and saving and loading an event below shows the events table now exists.
        val events = EventsSqliteAdapterImpl(Database(AndroidSqliteDriver(Database.Schema, context, "v5.db")))

        events.saveEvent(trackerData.id, CloseEvent(TrackingEventSource.APP, SourcedTime(SyncSource.SERVER_CLOCK, Instant.ofEpochMilli(1_700_000_000_000))))
        assertEquals(listOf(CloseEvent::class), events.loadBatch(trackerData.id, 10).events.map { it::class })
    }

    // --- helpers ---

    private fun tracker(): Tracker2 {
        // Every call on this proxy controller returns null.
        val manager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrackerController2::class.java)) { _, _, _ -> null } as TrackerController2
        // sendTrackerDataX hands trackerData to the new tracker, which ServerTimeSync gives an
        // info endpoint answering with the current time.
        return Tracker2(manager, ServerTimeSync(infoAnswering(Instant.now()))).apply { sendTrackerDataX(trackerData) }
    }

    /** The SDK's info endpoint as the server clock reads it, answering with the server's time. */
    private fun infoAnswering(time: Instant) = object : HttpCallbackHandler {
        // Any callback is answered at once with an InfoRest that carries only the given time, so a
        // sync completes within the request.
        @Suppress("UNCHECKED_CAST")
        override fun <T> handleCallback(callback: HttpCallback<T>) {
            (callback as HttpCallback<InfoRest>).onSuccess(InfoRest(null, time, null, null, null, null))
        }
    }

    /**
     * Converts a GeoJSON point, longitude first, into the GeoPoint type that Area.contains checks.
     */
    private fun geoPoint(lon: Double, lat: Double) = GeoJsonPointMapper.toGeoPoint(GeoJsonPointRest(doubleArrayOf(lon, lat)))

    /**
     * The four corners run counter-clockwise from the south-west, and the first point is not
     * repeated at the end, unlike the GeoJSON rings above.
     */
    private fun square(minLon: Double, minLat: Double, maxLon: Double, maxLat: Double) = GeoPolygon.newBuilder()
        .addPoint(Coordinates2(minLon, minLat)).addPoint(Coordinates2(maxLon, minLat))
        .addPoint(Coordinates2(maxLon, maxLat)).addPoint(Coordinates2(minLon, maxLat)).build()

    /**
     * Builds a position at the given point, timed at the fixed epoch millisecond plus atMillis and
     * marked as server-clock time.
     */
    private fun position(lon: Double, lat: Double, atMillis: Long) = PositionEvent(
        GeoJsonPointRest(doubleArrayOf(lon, lat)), null, 10f, null, null,
        SourcedTime(SyncSource.SERVER_CLOCK, Instant.ofEpochMilli(1_700_000_000_000 + atMillis)),
    )
}
