/*
 * Checks the timetable and information calls of NetworkManager against the StubServers gateway.
 * These cover stops near a position, search by name, departures at a stop, and lines with their
 * patterns. They also cover a journey with the calls of its vehicle, traffic messages and the
 * terms document. Times are built for tomorrow in the Europe/Zurich zone and passed either as
 * epoch seconds or as local date-time text, depending on the call. The journey test chains two
 * calls: the trip id of a ride from getTrips is the key for getTripDetails.
 */
package com.android.losanna.networking

import android.app.Application
import com.android.losanna.model.RestrictionTypes
import com.android.losanna.model.lines.GetLinesResp
import com.android.losanna.model.lines.LineInformationResp
import com.android.losanna.model.lines.LinesOnStopResp
import com.android.losanna.model.locations.LocationInformationResp
import com.android.losanna.model.message.GeneralMessages
import com.android.losanna.model.stopevents.StopEvents
import com.android.losanna.model.stopplaces.StopPlacesResp
import com.android.losanna.model.trips.TripDetails
import com.android.losanna.model.trips.Trips
import com.android.losanna.model.cgu.CguResponse
import com.android.losanna.stubs.StubServers
import com.android.losanna.ui.zalririx.library.ServiceLocator
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The timetable and information calls, answered by the gateway stand-in from its network data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkManagerTimetableTest {

    /**
     * The same zone turns tomorrow's local times into epoch seconds, so 08:00 here means 08:00 in
     * Zurich whatever the machine's own zone.
     */
    private val zone = ZoneId.of("Europe/Zurich")
    /**
     * Taken from the current date in that zone each time JUnit builds the class, which it does
     * once per test method.
     */
    private val tomorrow = LocalDate.now(zone).plusDays(1)

    @Before
    fun setUp() {
        // Set per test, since Robolectric hands each test a new Application.
        ServiceLocator.context = RuntimeEnvironment.getApplication()
        StubServers.shared()
    }

    @Test
    fun stopPlacesAroundAPositionComeNearestFirst() {
        // Position 46.5170, 6.6300 with 600 as the third argument, which the last assertion treats
        // as the largest distance allowed.
        val resp = awaitCall<StopPlacesResp?> { ok, err -> NetworkManager.stopPlaces(46.5170, 6.6300, 600, ok, err) }.value()!!

        val places = resp.stopPlaces!!
        // The nearest stop comes first.
        assertEquals("L:1002", places.first().stopPlace?.stopPlaceRef)
        // Comparing the distances with a sorted copy of themselves checks that they come in
        // ascending order.
        assertEquals(places.map { it.distance }.sortedBy { it }, places.map { it.distance })
        // distance!! also fails the test if any place lacks a distance.
        assertTrue(places.all { it.distance!! <= 600 })
    }

    @Test
    fun locationSearchFindsStopsAndAddressesByName() {
        // The query is lowercase and the first stop found is named Gare, so the search ignores
        // case; both addresses and stops are asked for.
        val resp = awaitCall<LocationInformationResp?> { ok, err ->
            NetworkManager.locationInformation("gare", restrictionTypes = listOf(RestrictionTypes.Address, RestrictionTypes.Stop), onSuccess = ok, onError = err)
        }.value()!!

        val locations = resp.locations!!
        assertEquals("Gare", locations.first().stopPlace?.stopPlaceName)
        assertTrue(locations.any { it.address?.street == "Avenue de la Gare" })
    }

    @Test
    fun departuresOfALineAndDirectionAtAStopFollowItsHeadway() {
        // 08:00 tomorrow in Zurich as epoch seconds; it goes to the call as text.
        val start = tomorrow.atTime(8, 0).atZone(zone).toEpochSecond()

        // Three events are expected back, at start, start + 300 and start + 600, that is 08:00,
        // 08:05 and 08:10.
        val events = awaitCall<StopEvents?> { ok, err ->
            NetworkManager.stopEvents("L:1003", "TL:M1", start.toString(), 3, 0, 3540, ok, err)
        }.value()!!.stopEvents!!

        // M1 leaves its first stop every 5 minutes from 07:00 and reaches Centre 5 minutes later
        assertEquals(listOf(start, start + 300, start + 600), events.map { it.thisCall?.serviceDeparture?.timetabledTime?.toLong() })
        // Each event must be at the asked stop, matched by prefix, and bound for Plateau; !! fails
        // the test on a missing call or stop ref.
        assertTrue(events.all { it.thisCall!!.stopPlaceRef!!.startsWith("L:1003") && it.service?.destinationText == "Plateau" })
    }

    @Test
    fun linesByNameWithTheirPatternsAndTheLinesOfAStop() {
        // Searching for m matches only M1 among the line names.
        val found = awaitCall<GetLinesResp?> { ok, err -> NetworkManager.getLines("m", ok, err) }.value()!!
        assertEquals(listOf("M1"), found.lines!!.map { it.lineName })

        val line = awaitCall<LineInformationResp?> { ok, err -> NetworkManager.lineInformation("TL:M1", ok, err) }.value()!!.lineInformation!!
        val patterns = line.patterns!!
        // Two patterns, one per direction, in the order 0 then 1.
        assertEquals(listOf("0", "1"), patterns.map { it.directionRef })
        // The first pattern has five stops, numbered 0 to 4 in order.
        assertEquals((0..4).toList(), patterns[0].stops.map { it.order })
        assertEquals("L:1001", patterns[0].stops[0].stopPlace?.topographicPlace?.parentCode)

        val onStop = awaitCall<LinesOnStopResp?> { ok, err -> NetworkManager.getLinesOnStop("L:1011", ok, err) }.value()!!
        // Compared as sets, so the order of the lines at the stop does not matter, but both must
        // be present and no others.
        assertEquals(setOf("1", "T1"), onStop.linesOnStop.map { it.lineName }.toSet())
    }

    @Test
    fun journeyFromAPositionToAStopAndTheCallsOfItsVehicle() {
        // A local time with no zone; toString gives ISO text, tomorrow's date followed by T08:15,
        // which is what the call receives.
        val depart = tomorrow.atTime(8, 15)

        val trips = awaitCall<Trips?> { ok, err ->
            NetworkManager.getTrips(
                locationNameOrigin = "Home", latitudeOrigin = 46.5235, longitudeOrigin = 6.6060, departTimeOrigin = depart.toString(),
                destinationStopPlaceRef = "L:1005", latitudeDestination = 46.5341, longitudeDestination = 6.6423,
                ptModeFilter = "bus,rail,tram,metro,water,other", onSuccess = ok, onError = err,
            )
        }.value()!!

        val first = trips.trips!!.first().trip!!
        // The trip's start is in epoch seconds, so the requested departure is converted in the
        // Zurich zone before comparing; the trip may not leave earlier.
        assertTrue(first.startTime!! >= depart.atZone(zone).toEpochSecond())
        // A transfer leg from the origin position, then two rides, which makes one change, as the
        // next assertion checks.
        assertEquals(listOf("transferLeg", "timedLeg", "timedLeg"), first.tripLegs!!.map { it.legType })
        assertEquals(1, first.transfers)
        // The first ride, whose boarding stop and trip id are reused below.
        val ride = first.tripLegs!![1].timedLeg!!
        assertEquals("Plateau", first.tripLegs!![2].timedLeg!!.legAlight.stopPlaceName)

        val details = awaitCall<TripDetails?> { ok, err ->
            NetworkManager.getTripDetails(ride.service.service!!.tripId!!, ok, err)
        }.value()!!
        // Each call's order equals its index in the list: 0, 1, 2 and so on.
        assertEquals(details.calls.indices.toList(), details.calls.map { it.order })
        val boarding = details.calls.first { it.stopPlaceRef == ride.legBoard.stopPlaceRef }
        // The estimated departure at boarding must match between the journey leg and the trip
        // details.
        assertEquals(ride.legBoard.serviceDeparture?.estimatedTime, boarding.serviceDeparture?.estimatedTime)
    }

    @Test
    fun trafficMessagesInForceAndTheTermsDocument() {
        val messages = awaitCall<GeneralMessages?> { ok, err -> NetworkManager.getGeneralMessages(null, ok, err) }.value()!!
        // Two messages in force, in this order.
        assertEquals(listOf("MSG-101", "MSG-102"), messages.infoMessages!!.map { it.messageId })
        assertEquals("TL:2", messages.infoMessages!![0].impactedLines!![0].lineId)

        val cgu = awaitCall<CguResponse> { ok, err -> NetworkManager.getCgu(ok, err) }.value()
        assertEquals("2024-06-01T00:00:00+00:00", cgu.updatedAt)
        // Only the end of the French page's URL is checked, not its host.
        assertTrue(cgu.pages.fr.url.endsWith("/docs/cgu-fr.html"))
    }
}
