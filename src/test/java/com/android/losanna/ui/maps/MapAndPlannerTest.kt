/*
 * Robolectric tests drive MainActivity through the stops map, its mode filter and the journey
 * planner, with the gateway servers started in setUp, and check both what the screens show and
 * which query parameters reach the gateway. Each test starts the app and moves between screens by
 * clicking views on the fragment AppRun reports as current. It then polls with waitUntil, because
 * answers come back on other threads and the app's own timers only fire when the looper clock
 * moves. setUp gives every test the same start: onboarding done, a fresh process, a new position
 * reader, servers up and the device next to gare. planTo and openFirstJourney chain home's search,
 * a typed place, the planner and then the first journey's detail.
 */
package com.android.losanna.ui.maps

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.MainActivity
import com.android.losanna.R
import com.android.losanna.stubs.StubServers
import com.android.losanna.ui.AppRun
import com.android.losanna.ui.AppRun.idle
import com.android.losanna.ui.AppRun.rows
import com.android.losanna.ui.itinerary.TravelPlannerFragment
import com.android.losanna.ui.trip_detail.TripDetailFragment
import com.android.losanna.ui.trip_detail.TripLineDetailFragment
import com.android.losanna.utils.LocationManagerWrapper
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import standin.playservices.LocalMapFragment

/** The map of stops around the user, its mode filter, and the journey planner to a place typed in. */
@RunWith(RobolectricTestRunner::class)
class MapAndPlannerTest {

    // next to the stop "Gare" (metro M1, bus 2) of the stand-in's network
    private val gare = LatLng(46.5168, 6.6291)

    /**
     * Runs the main looper until [condition] holds, moving its clock on as it goes: the map waits
     * for its departure requests in 200 ms steps and the planner unlocks a new search 250 ms after
     * an answer, which a looper whose clock stands still never reaches.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        // The deadline is wall-clock time, not looper time, so a condition that never holds fails
        // after 20 s of real running with the given description instead of hanging the suite.
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            // Idling first lets posted work and finished answers reach the views before the
            // condition is read, so a condition that already holds returns without moving the
            // clock at all.
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            // Each pass moves the looper clock 50 ms; the planner's 250 ms unlock after an answer
            // is therefore passed within 5 passes, and the map's 200 ms steps within 4.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The short real sleep gives answers being built on other threads time to arrive,
            // since moving the looper clock alone does not wait for them.
            Thread.sleep(10)
        }
    }

    @Before
    fun setUp() {
        AppRun.onboarded()
        AppRun.freshProcess()
        // the planner's position reader is made once per process, on the first test's application
        LocationManagerWrapper::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        AppRun.servers()
        AppRun.position(gare.latitude, gare.longitude)
    }

    /**
     * Gathers the text of every TextView in the tree, EditText included, depth first; views that
     * are neither a TextView nor a group add nothing, so a row with no text yields an empty list.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Reads the line badge of every bound departure row, in list order; each departure row is
     * expected to carry the line_number_logo view.
     */
    private fun lines(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.line_number_logo).text.toString() }

    /**
     * Starts from the screen shown at launch, whose lytNav view leads to the map; the cast fails
     * the test at once if another screen opened.
     */
    private fun openMap(activity: MainActivity): MapsFragment {
        AppRun.screen(activity).requireView().findViewById<View>(R.id.lytNav).performClick()
        idle()
        val map = AppRun.screen(activity) as MapsFragment
        // a fix after the map started listening
        AppRun.position(gare.latitude, gare.longitude)
        return map
    }

    @Test
    fun theMapListsTheStopsAndDeparturesAroundTheUser() {
        val activity = AppRun.startMain()
        val map = openMap(activity)
        val stops = map.requireView().findViewById<RecyclerView>(R.id.rv_stops)
        val departures = map.requireView().findViewById<RecyclerView>(R.id.rv_departures)

        waitUntil("the stops around") { rows(stops).isNotEmpty() }
        assertTrue(rows(stops).any { "Gare" in it.findViewById<TextView>(R.id.tv_stop).text.toString() })
        waitUntil("their departures") { rows(departures).isNotEmpty() }
        // The set drops repeated lines, so the check only asks that every line shown is one of
        // these four; any other line number fails it.
        assertTrue(lines(departures).toSet().all { it in setOf("M1", "2", "1", "T1") })

        val google = map.childFragmentManager.findFragmentById(R.id.map) as LocalMapFragment
        // Exact LatLng equality holds because the marker takes the same coordinates given to
        // AppRun.position.
        assertTrue("the user's marker", google.shownMarkers.any { it.position == gare })
        assertNotNull(google.camera)

        // The first row whose name contains Gare is clicked, which should navigate to the
        // favourite stop details destination.
        rows(stops).first { "Gare" in it.findViewById<TextView>(R.id.tv_stop).text.toString() }.performClick()
        idle()
        assertEquals(R.id.favoriteStopDetailsFragment, AppRun.nav(activity).currentDestination?.id)
    }

    @Test
    fun withoutTheLocationPermissionTheMapShowsTheStopsAroundFlon() {
        shadowOf(AppRun.app).denyPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Emptying the recorded requests first means the last stopPlaces request read below is the
        // one this map sent.
        AppRun.drainGateway()
        val activity = AppRun.startMain()
        AppRun.screen(activity).requireView().findViewById<View>(R.id.lytNav).performClick()
        idle()
        val map = AppRun.screen(activity) as MapsFragment
        val stops = map.requireView().findViewById<RecyclerView>(R.id.rv_stops)
        waitUntil("the stops around") { rows(stops).isNotEmpty() }

        val flon = LatLng(46.52093869023619, 6.630386800927243)
        val search = AppRun.gatewayRequests("/gateway/services/stopPlaces").last().requestUrl!!
        // Only the latitude is compared, within 1e-6, against the fallback position the marker
        // check below also uses.
        assertEquals(flon.latitude, search.queryParameter("geoPosition.latitude")!!.toDouble(), 1e-6)
        assertTrue(rows(stops).any { "Flon" in it.findViewById<TextView>(R.id.tv_stop).text.toString() })
        assertEquals("Lausanne, Flon", map.requireView().findViewById<TextView>(R.id.txtSrc).text.toString())
        val google = map.childFragmentManager.findFragmentById(R.id.map) as LocalMapFragment
        // Non-empty and all at Flon together mean no marker at the device's position was drawn.
        assertTrue(google.shownMarkers.isNotEmpty() && google.shownMarkers.all { it.position == flon })
    }

    @Test
    fun switchingOffBusesLeavesOnlyTheOtherModesInTheDepartures() {
        val activity = AppRun.startMain()
        // map and departures are vars because applying the filters brings the map back, and the
        // screen and its list are read again from then on.
        var map = openMap(activity)
        var departures = map.requireView().findViewById<RecyclerView>(R.id.rv_departures)
        waitUntil("departures of the bus 2 and the metro") { lines(departures).containsAll(listOf("2", "M1")) }

        map.requireView().findViewById<View>(R.id.btn_filters).performClick()
        idle()
        val filters = AppRun.screen(activity) as MapFiltersFragment
        // One click on the bus switch flips it from its starting state; the test relies on that
        // start being on.
        filters.requireView().findViewById<View>(R.id.busSwitch).performClick()
        filters.requireView().findViewById<View>(R.id.applicate_filters_button).performClick()
        idle()

        // The map shown after the filters is read again from the navigation host instead of
        // reusing the earlier fragment and its list.
        map = AppRun.screen(activity) as MapsFragment
        departures = map.requireView().findViewById(R.id.rv_departures)
        // the filters apply from the next answer on
        waitUntil("the departures without buses") { lines(departures).isNotEmpty() && "2" !in lines(departures) }
        // the metro and the tram T1 (it leaves from Flon, the other stop around) stay
        assertTrue(lines(departures).all { it == "M1" || it == "T1" })
    }

    /** Home's search, a stop typed in, the planner from the device's position. */
    private fun planTo(activity: MainActivity, place: String): TravelPlannerFragment {
        AppRun.screen(activity).requireView().findViewById<View>(R.id.lytWelcome).performClick()
        idle()
        val search = AppRun.screen(activity)
        AppRun.type(search.requireView().findViewById<EditText>(R.id.etSearchAddress), place)
        val results = search.requireView().findViewById<RecyclerView>(R.id.rv_locations)
        waitUntil("a result named $place") { rows(results).any { row -> row.texts().any { place in it } } }
        // Recorded requests are emptied just before the result is clicked, so every trip request
        // read later in a test was sent by the planner that opens here.
        AppRun.drainGateway()
        rows(results).first { row -> row.texts().any { place in it } }.performClick()
        idle()
        // The cast fails the test if clicking the result did not open the planner.
        return AppRun.screen(activity) as TravelPlannerFragment
    }

    /** The planner to Plateau, and the first journey it finds opened. */
    private fun openFirstJourney(activity: MainActivity): TripDetailFragment {
        // Plateau is searched from the device's position, and the first journey row in list order
        // is the one opened.
        val planner = planTo(activity, "Plateau")
        val list = planner.requireView().findViewById<RecyclerView>(R.id.rv_itineraries)
        waitUntil("journeys") { rows(list).isNotEmpty() }
        rows(list).first().performClick()
        idle()
        return AppRun.screen(activity) as TripDetailFragment
    }

    /**
     * Trip searches recorded by the gateway servers, in the order they were sent.
     */
    private fun tripRequests() = AppRun.gatewayRequests("/gateway/services/trip")

    @Test
    fun aTripToAPlaceTypedInListsJourneysWithTheirLegsThenTheNextOnes() {
        val activity = AppRun.startMain()
        val planner = planTo(activity, "Plateau")
        val list = planner.requireView().findViewById<RecyclerView>(R.id.rv_itineraries)
        waitUntil("journeys") { rows(list).isNotEmpty() }

        val request = tripRequests().last().requestUrl!!
        // The origin is given by coordinates, not by a stop reference, since the planner starts
        // from where the device is.
        assertEquals(gare.latitude, request.queryParameter("origin.geoPosition.latitude")!!.toDouble(), 1e-6)
        assertEquals("L:1005", request.queryParameter("destination.stopPlaceRef"))
        // A search leaving now puts its time on the origin only, which the arrival test below
        // mirrors on the destination.
        assertNotNull("leaves now", request.queryParameter("origin.depArrTime"))
        assertNull(request.queryParameter("destination.depArrTime"))
        assertNull(request.queryParameter("pageCursor"))
        // The first journey row must show at least one leg in its own nested list of modes.
        assertTrue(rows(list).first().findViewById<RecyclerView>(R.id.rv_itinerary_modes).adapter!!.itemCount > 0)

        // The row count before paging; the next page must add to it, not replace it.
        val first = rows(list).size
        // a new search is refused until 250 ms after the last answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        planner.requireView().findViewById<View>(R.id.btn_afficher_plus).performClick()
        waitUntil("the next journeys") { rows(list).size > first }
        // Exactly one trip request is expected to be seen here, the paged one, and it must carry a
        // cursor.
        assertNotNull(tripRequests().single().requestUrl!!.queryParameter("pageCursor"))
    }

    @Test
    fun aSearchAfterTheNextJourneysFailedListsItsJourneysOnly() {
        val activity = AppRun.startMain()
        val planner = planTo(activity, "Plateau")
        val list = planner.requireView().findViewById<RecyclerView>(R.id.rv_itineraries)
        waitUntil("journeys") { rows(list).isNotEmpty() }
        val first = rows(list).size
        // Moves past the 250 ms lock so that the click on the next-journeys button starts a
        // search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        // the next journeys meet a closed gateway
        StubServers.stopShared()
        planner.requireView().findViewById<View>(R.id.btn_afficher_plus).performClick()
        val refresh = planner.requireView().findViewById<View>(R.id.btn_refresh)
        waitUntil("the error") { refresh.visibility == View.VISIBLE }
        // Servers are started again before the retry, and the clock moves 300 ms so the refresh is
        // not refused.
        AppRun.servers()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        refresh.performClick()
        waitUntil("the journeys again") { list.visibility == View.VISIBLE && rows(list).isNotEmpty() }
        // Equal to the first page's count: the retry lists only its own journeys, neither adding
        // to nor duplicating the earlier ones.
        assertEquals(first, rows(list).size)
    }

    @Test
    fun swappingTheEndsSearchesFromThePlaceBackToTheUsersPosition() {
        val activity = AppRun.startMain()
        val planner = planTo(activity, "Plateau")
        val list = planner.requireView().findViewById<RecyclerView>(R.id.rv_itineraries)
        waitUntil("journeys") { rows(list).isNotEmpty() }
        // Emptying the requests first means the first trip request that appears afterwards is the
        // swapped search.
        AppRun.drainGateway()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        planner.requireView().findViewById<View>(R.id.ib_change).performClick()
        var search: okhttp3.HttpUrl? = null
        // The block keeps the last trip request's URL once one appears, so the wait ends on the
        // first search sent after the swap.
        waitUntil("a search the other way") { tripRequests().lastOrNull()?.let { search = it.requestUrl }; search != null }
        assertEquals("L:1005", search!!.queryParameter("origin.stopPlaceRef"))
        assertEquals(gare.latitude, search!!.queryParameter("destination.geoPosition.latitude")!!.toDouble(), 1e-6)
        assertEquals("Plateau", planner.requireView().findViewById<TextView>(R.id.tv_from_click).text.toString())
    }

    @Test
    fun anArrivalTimeIsSentAsTheDestinationsTimeAndNotAsTheDeparture() {
        val activity = AppRun.startMain()
        val planner = planTo(activity, "Plateau")
        val list = planner.requireView().findViewById<RecyclerView>(R.id.rv_itineraries)
        waitUntil("journeys") { rows(list).isNotEmpty() }
        AppRun.drainGateway()

        planner.requireView().findViewById<View>(R.id.tv_maintenant).performClick()
        idle()
        // The time sheet is a dialog, so it is read from the latest dialog shown rather than from
        // the fragment's views.
        val sheet = ShadowDialog.getLatestDialog()
        // The first button of the departure or arrival choice is the one the assertions below
        // treat as arrival.
        sheet.findViewById<View>(R.id.choose_departure_arrive_layout).findViewById<View>(R.id.btn_one).performClick()
        sheet.findViewById<View>(R.id.btn_appliquer).performClick()
        idle()

        var search: okhttp3.HttpUrl? = null
        waitUntil("a new search") { tripRequests().lastOrNull()?.let { search = it.requestUrl }; search != null }
        val request = search!!
        assertNotNull(request.queryParameter("destination.depArrTime"))
        assertNull(request.queryParameter("origin.depArrTime"))
        // Only the start of the label is checked, so the time that follows it does not matter.
        assertTrue(planner.requireView().findViewById<TextView>(R.id.tv_maintenant).text.startsWith("Arriv"))
    }

    @Test
    fun theFiltersDropModesFromTheSearchAndSortByFewestChanges() {
        val activity = AppRun.startMain()
        val planner = planTo(activity, "Chailly")
        val list = planner.requireView().findViewById<RecyclerView>(R.id.rv_itineraries)
        waitUntil("journeys") { rows(list).isNotEmpty() }

        planner.requireView().findViewById<View>(R.id.ib_filter).performClick()
        idle()
        val filters = AppRun.screen(activity)
        filters.requireView().findViewById<View>(R.id.filters_metroSwitch).performClick()
        filters.requireView().findViewById<View>(R.id.filters_least_changes_radio_button).performClick()
        // Emptying the requests before applying makes the next trip request seen the filtered
        // search.
        AppRun.drainGateway()
        filters.requireView().findViewById<View>(R.id.filters_applicate_filters_button).performClick()
        idle()

        val again = AppRun.screen(activity) as TravelPlannerFragment
        val newList = again.requireView().findViewById<RecyclerView>(R.id.rv_itineraries)
        var search: okhttp3.HttpUrl? = null
        waitUntil("a search without the metro") {
            tripRequests().lastOrNull()?.let { search = it.requestUrl }; search != null
        }
        // The mode list is compared as one exact string, so both the modes kept and their order
        // matter.
        assertEquals("bus,rail,tram,water,other", search!!.queryParameter("params.ptModeFilter"))
        // Waiting until the adapter's count equals the bound rows ensures every journey is laid
        // out before the order of their legs is judged.
        waitUntil("its journeys") { rows(newList).isNotEmpty() && newList.adapter!!.itemCount == rows(newList).size }
        val legs = rows(newList).map { it.findViewById<RecyclerView>(R.id.rv_itinerary_modes).adapter!!.itemCount }
        // Leg counts stand for changes here; for counts 1, 2, 2 the sorted list equals the shown
        // one, while 2, 1 would fail.
        assertEquals(legs.sorted(), legs)
        // contains on a list of texts matches whole texts only, so a badge reading exactly M1
        // fails it while a longer text holding M1 does not.
        assertFalse(rows(newList).any { row -> row.texts().contains("M1") })
    }

    @Test
    fun aJourneyOpensWithItsStepsOnTheMapAndALegOpensItsLine() {
        val activity = AppRun.startMain()
        val detail = openFirstJourney(activity)
        val google = detail.childFragmentManager.findFragmentById(R.id.tripdetailMap) as LocalMapFragment
        waitUntil("the trip drawn on the map") { google.polylines.isNotEmpty() }
        assertTrue(google.shownMarkers.size >= 2)
        assertTrue(google.camera is LocalMapFragment.Camera.Bounds)

        // the walk to the stop heads the card; the ride follows in the steps
        val steps = detail.requireView().findViewById<RecyclerView>(R.id.rv_trip_steps)
        waitUntil("the trip's steps") { rows(steps).isNotEmpty() }
        // The first row carrying a line name view is the ride; rows without it, such as the walk,
        // are passed over.
        val ride = rows(steps).first { it.findViewById<View>(R.id.textViewLineNameTripDetail) != null }
        assertEquals("M1", ride.findViewById<TextView>(R.id.textViewLineNameTripDetail).text.toString())
        ride.performClick()
        idle()
        val line = AppRun.screen(activity) as TripLineDetailFragment
        val stops = line.requireView().findViewById<RecyclerView>(R.id.linedetails_rv)
        waitUntil("the line's stops") { rows(stops).isNotEmpty() }
    }

    @Test
    fun aLineOpenedFromAJourneyKeepsRefreshingWhenTheUserComesBackToTheApp() {
        val activity = AppRun.startMain()
        val steps = openFirstJourney(activity).requireView().findViewById<RecyclerView>(R.id.rv_trip_steps)
        waitUntil("the trip's steps") { rows(steps).any { it.findViewById<View>(R.id.textViewLineNameTripDetail) != null } }
        rows(steps).first { it.findViewById<View>(R.id.textViewLineNameTripDetail) != null }.performClick()
        idle()
        val stops = AppRun.screen(activity).requireView().findViewById<RecyclerView>(R.id.linedetails_rv)
        waitUntil("the line's stops") { rows(stops).isNotEmpty() }

        // Requests are emptied before leaving so that a tripDetails request seen afterwards can
        // only come from the return.
        AppRun.drainGateway()
        AppRun.leaveAndReturn(activity)
        waitUntil("the trip's calls asked for again") { AppRun.gatewayRequests("/gateway/services/tripDetails").isNotEmpty() }
        waitUntil("the line's stops shown again") { rows(stops).isNotEmpty() }
    }
}
