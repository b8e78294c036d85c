/*
 * Drives the app's timetable screens end to end under Robolectric. Each test starts MainActivity
 * through AppRun, types into and taps real views, and waits with waitUntil for answers that arrive
 * asynchronously. It then checks what the views show and the query parameters of the stopEvents,
 * tripDetails and lineInformation requests the app sent to the gateway. The private steps at the
 * bottom are shared: openTimetable, linesTab, search and pick reach a line or a stop, and openLine
 * with settleLine brings a line's route to rest. requests and drain keep a running list of gateway
 * requests, and drain must come before any step whose requests a test wants on their own.
 */
package com.android.losanna.ui.timetable

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.MainActivity
import com.android.losanna.R
import com.android.losanna.model.lines.Line
import com.android.losanna.model.services.Service
import com.android.losanna.model.services.ServiceX
import com.android.losanna.model.stopevents.StopEvent
import com.android.losanna.model.stopevents.ThisCall
import com.android.losanna.storing.FavoriteType
import com.android.losanna.ui.AppRun
import com.android.losanna.ui.AppRun.idle
import com.android.losanna.ui.AppRun.rows
import com.android.losanna.ui.AppRun.waitUntil
import com.android.losanna.ui.TimetableFragment
import com.android.losanna.ui.favorites.BottomSheetStopLines
import com.android.losanna.ui.favorites.FavoriteStopDetailsFragmentHoraires
import com.android.losanna.ui.line_detail.LineDetailsFragmentHoraires
import com.android.losanna.ui.stop_details.StopDetailsFragment
import com.android.losanna.ui.stop_time.StopTimeFragmentHoraires
import com.android.losanna.utils.FavoritesManager
import com.android.losanna.utils.RecentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The Timetable tab, a line's route, a stop's departures, a line at a stop, a vehicle along its line, and the
 *  two screens nothing navigates to (line information, the older stop-time screen). */
@RunWith(RobolectricTestRunner::class)
class TimetableTest {

    /**
     * Runs before every test, so each one starts MainActivity after AppRun.onboarded and
     * AppRun.servers have run, in that order.
     */
    @Before
    fun setUp() {
        AppRun.onboarded()
        AppRun.servers()
    }

    @Test
    fun aLineSearchedByNumberShowsItsRouteWithNextPassagesAndIsKeptInTheRecents() {
        val activity = AppRun.startMain()
        val timetable = openTimetable(activity)
        linesTab(timetable)
        // drain empties the received list after the search, so stopEvents().last() below can only
        // be a request sent once the line was picked.
        search(timetable, "M1")
        drain()
        pick(timetable.requireView().findViewById(R.id.rv_search_lines), "M1")

        val route = AppRun.screen(activity)
        assertTrue(route is StopDetailsFragment)
        val view = route.requireView()
        // Five rows for the route's stops, of which four show a next time or the vehicle, so one
        // of the five shows neither.
        waitUntil("the line's stops with their next passages") {
            rows(view.findViewById(R.id.linedetails_rv)).size == 5 &&
                passages(view.findViewById(R.id.linedetails_rv)) == 4
        }
        assertEquals("Ligne M1", text(view, R.id.linedetail_line_text))
        assertEquals("Port • Plateau", text(view, R.id.departure_arrival_text))
        // The route's passages come from one stopEvents call for all five stops, with the line
        // filter and direction 0, the first direction.
        val call = stopEvents().last()
        assertEquals("L:1001,L:1002,L:1003,L:1004,L:1005", call.requestUrl!!.queryParameter("stopPlaceRefs"))
        assertEquals("TL:M1", call.requestUrl!!.queryParameter("lineFilter"))
        assertEquals("0", call.requestUrl!!.queryParameter("directionFilter"))

        // the recents of the line tab now hold it
        assertTrue(RecentManager.getRecentListLine().any { it.isLine == true && it.line?.lineRef == "TL:M1" })
        // Back on the timetable, the view is fetched again from the new screen; the first row of
        // rv_recent_lines must mention M1.
        AppRun.nav(activity).popBackStack()
        idle()
        val back = AppRun.screen(activity) as TimetableFragment
        assertTrue(texts(rows(back.requireView().findViewById(R.id.rv_recent_lines)).first()).any { it.contains("M1") })
    }

    @Test
    fun theDirectionChosenInTheSheetChangesTheRouteAndIsKeptBackFromAStopButNotFromTheTimetable() {
        val activity = AppRun.startMain()
        // The returned view already shows direction 1, "Plateau • Port".
        var view = openM1InItsOtherDirection(activity)
        // Some stopEvents request since the last drain asked for direction 1; the earlier requests
        // for direction 0 may still be in the list.
        waitUntil("the passages of the other direction") {
            stopEvents().any { it.requestUrl!!.queryParameter("directionFilter") == "1" }
        }
        // In the other direction the route starts from Plateau, so its first row's centre text is
        // that stop.
        waitUntil("the stops of the other direction") {
            rows(view.findViewById(R.id.linedetails_rv)).firstOrNull()
                ?.findViewById<TextView>(R.id.linedetail_centertext)?.text?.toString() == "Plateau"
        }

        // a stop of the route, then back: the chosen direction stays
        openStop(view, 1)
        assertTrue(AppRun.screen(activity) is StopTimeFragmentHoraires)
        AppRun.nav(activity).popBackStack()
        idle()
        // The route's view is looked up again after popping back, because the reference held from
        // before the stop was opened may no longer be the one displayed.
        view = AppRun.screen(activity).requireView()
        waitUntil("the route again") { text(view, R.id.departure_arrival_text).isNotEmpty() }
        assertEquals("Plateau • Port", text(view, R.id.departure_arrival_text))

        // the same line opened again from the timetable starts at the first direction
        AppRun.nav(activity).popBackStack()
        // A second pop leaves the route for the timetable itself.
        idle()
        val timetable = AppRun.screen(activity) as TimetableFragment
        linesTab(timetable)
        search(timetable, "M1")
        // No drain here: pick only waits for a row that mentions M1 and taps it.
        pick(timetable.requireView().findViewById(R.id.rv_search_lines), "M1")
        view = AppRun.screen(activity).requireView()
        waitUntil("the route") { text(view, R.id.departure_arrival_text).isNotEmpty() }
        // Opened from the timetable, the line starts in direction 0 again, unlike the return from
        // a stop above.
        assertEquals("Port • Plateau", text(view, R.id.departure_arrival_text))
    }

    @Test
    fun validatingTheDirectionSheetWithoutAChoiceKeepsTheDirectionShown() {
        val activity = AppRun.startMain()
        val view = openM1InItsOtherDirection(activity)

        // Unlike chooseDirection, no row of the sheet is tapped before validate_button, so the
        // sheet is validated with nothing chosen.
        view.findViewById<View>(R.id.dropdown_menu).performClick()
        idle()
        AppRun.dialog(activity)!!.requireView().findViewById<View>(R.id.validate_button).performClick()
        idle()
        assertEquals("Plateau • Port", text(view, R.id.departure_arrival_text))
    }

    @Test
    fun aStopSearchedByNameShowsItsDeparturesItsLinesAndBecomesAFavourite() {
        val activity = AppRun.startMain()
        val timetable = openTimetable(activity)
        // linesTab is not called, so the result is taken from rv_search_stops rather than
        // rv_search_lines.
        search(timetable, "Gare")
        pick(timetable.requireView().findViewById(R.id.rv_search_stops), "Gare")

        val stop = AppRun.screen(activity)
        assertTrue(stop is FavoriteStopDetailsFragmentHoraires)
        val view = stop.requireView()
        assertEquals("Gare", text(view, R.id.tv_stop_name))
        val departures = view.findViewById<RecyclerView>(R.id.rv_stop_favorite_departures)
        waitUntil("the stop's departures") { rows(departures).isNotEmpty() }
        // the stand-in answers at most the 10 asked for, of the metro M1 and the bus 2
        assertEquals("10", stopEvents().last().requestUrl!!.queryParameter("maxResults"))
        assertEquals(10, departures.adapter!!.itemCount)
        // Every text of the laid-out rows, gathered into one set; the assertion message prints
        // that set if M1 or 2 is missing.
        val lines = rows(departures).flatMap { texts(it) }.toSet()
        assertTrue(lines.toString(), "M1" in lines && "2" in lines)

        view.findViewById<View>(R.id.btn_favorite).performClick()
        idle()
        // A stop favourite keeps the stop's ref without a quay suffix, whereas the line-at-stop
        // favourite at the end of a later test keeps "L:1002:A".
        assertEquals("L:1002", FavoritesManager.getFavoriteList().single { it.type == FavoriteType.STOP }.stopFavorite?.stopPlaceRef)

        view.findViewById<View>(R.id.btn_stop_lines).performClick()
        idle()
        // The lines sheet is found by its tag on the stop screen's parent fragment manager.
        val sheet = stop.parentFragmentManager.findFragmentByTag("BottomSheetStopLines")!!
        val services = sheet.requireView().findViewById<RecyclerView>(R.id.rv_services_in_stop)
        // Two rows, one for each line serving Gare, M1 and 2.
        waitUntil("the lines serving the stop") { rows(services).size == 2 }
        val served = rows(services).flatMap { texts(it) }
        assertTrue(served.toString(), served.any { it.contains("M1") } && served.any { it.contains("2") })
    }

    @Test
    fun theStopsLinesSheetOpenWhileTheDeviceRotatesClosesAndOpensAgain() {
        var activity = AppRun.startMain()
        val timetable = openTimetable(activity)
        search(timetable, "Gare")
        pick(timetable.requireView().findViewById(R.id.rv_search_stops), "Gare")
        AppRun.screen(activity).requireView().findViewById<View>(R.id.btn_stop_lines).performClick()
        idle()

        // rotate returns a new activity, so the variable is reassigned and every later lookup goes
        // through the new one.
        activity = AppRun.rotate(activity)
        assertTrue(AppRun.screen(activity) is FavoriteStopDetailsFragmentHoraires)
        // After the rotation no dialog is showing, so the sheet is not restored with the screen.
        assertNull(AppRun.dialog(activity))
        AppRun.screen(activity).requireView().findViewById<View>(R.id.btn_stop_lines).performClick()
        idle()
        // Tapping the button again opens a fresh BottomSheetStopLines.
        assertTrue(AppRun.dialog(activity) is BottomSheetStopLines)
    }

    @Test
    fun theStopsAroundTheUserAreListedNearestFirstAndOpenTheirDepartures() {
        // The position is set before startMain, so the timetable sees it from its first lookup of
        // the stops around.
        AppRun.position(46.5212, 6.6318) // a few metres from Centre
        val activity = AppRun.startMain()
        val timetable = openTimetable(activity)
        val around = timetable.requireView().findViewById<RecyclerView>(R.id.rv_around_you_stops)
        waitUntil("the stops around") {
            // Each poll moves the paused main looper on by one second, letting timed location and
            // list updates run before the rows are read.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            rows(around).firstOrNull()?.let { texts(it).any { t -> t == "Centre" } } == true
        }
        // The adapter's count, not only the rows on screen, is capped at three.
        assertTrue("at most 3 around", around.adapter!!.itemCount <= 3)
        // The first row is the nearest stop, Centre, and tapping it opens that stop's departures.
        rows(around).first().performClick()
        idle()
        val stop = AppRun.screen(activity)
        assertTrue(stop is FavoriteStopDetailsFragmentHoraires)
        assertEquals("Centre", text(stop.requireView(), R.id.tv_stop_name))
    }

    @Test
    fun aDepartureOfAStopFollowsItsVehicleAlongTheLine() {
        val activity = AppRun.startMain()
        val timetable = openTimetable(activity)
        search(timetable, "Gare")
        pick(timetable.requireView().findViewById(R.id.rv_search_stops), "Gare")
        val departures = AppRun.screen(activity).requireView().findViewById<RecyclerView>(R.id.rv_stop_favorite_departures)
        waitUntil("the stop's departures") { rows(departures).isNotEmpty() }
        // Clears the requests of the stop screen before the tap, so requests below only holds what
        // followed the departure being opened.
        drain()
        rows(departures).first().performClick()
        idle()

        val trip = AppRun.screen(activity)
        assertTrue(trip is LineDetailsFragmentHoraires)
        val view = trip.requireView()
        // At least two calls of the trip, an origin and a destination, must be listed.
        waitUntil("the calls of the trip") { rows(view.findViewById(R.id.linedetails_rv)).size >= 2 }
        val asked = requests("/gateway/services/tripDetails")
        assertTrue(asked.isNotEmpty())
        val origin = text(view, R.id.tv_trip_origin)
        val destination = text(view, R.id.tv_trip_destination)
        // both lines serving Gare run between these ends
        assertTrue("$origin - $destination", setOf(origin, destination) in listOf(
            setOf("Port", "Plateau"), setOf("Vallée", "Chailly")
        ))
    }

    @Test
    fun aLineAtAStopShowsItsDeparturesFromTheChosenDateAndTimeAndBecomesAFavourite() {
        val activity = AppRun.startMain()
        // openLine returns only once the route has settled, so no late poll of the route lands in
        // the drained list below.
        openLine(activity, "M1")
        val route = AppRun.screen(activity).requireView()
        drain()
        // Position 1 is the route's second stop, Gare, as the name check below confirms.
        openStop(route, 1)

        val screen = AppRun.screen(activity)
        assertTrue(screen is StopTimeFragmentHoraires)
        val view = screen.requireView()
        assertEquals("Gare", text(view, R.id.tv_stop_name))
        assertEquals("Plateau", text(view, R.id.tv_search_line_stop_result))
        val list = view.findViewById<RecyclerView>(R.id.stop_events_view)
        waitUntil("the line's departures at the stop") { rows(list).isNotEmpty() }
        val now = stopEvents().last().requestUrl!!
        assertEquals("L:1002", now.queryParameter("stopPlaceRefs"))
        assertEquals("TL:M1", now.queryParameter("lineFilter"))
        assertEquals("0", now.queryParameter("directionFilter"))
        // The request filters on the quay ref L:1002 with line and direction, over a timeWindow of
        // 604800 seconds, which is 7 × 24 × 3600.
        assertEquals("604800", now.queryParameter("timeWindow"))

        // the date wheel moved to a later day, then "apply"
        view.findViewById<View>(R.id.tv_maintenant).performClick()
        idle()
        // The latest dialog is the date and time sheet opened by tv_maintenant.
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val dates = sheet.findViewById<RecyclerView>(R.id.dateRv)
        // Scrolls the date wheel down twelve rows; drain then clears the requests so far, so the
        // stopEvents that follow come from "apply".
        settle(dates, 12)
        drain()
        sheet.findViewById<View>(R.id.btn_appliquer).performClick()
        idle()
        waitUntil("the departures from the chosen time") { stopEvents().isNotEmpty() }
        // startTime is in epoch seconds; being more than 12 × 3600 = 43200 seconds after now shows
        // a later day was picked.
        val chosen = stopEvents().last().requestUrl!!.queryParameter("startTime")!!.toLong()
        assertTrue("a later day", chosen > System.currentTimeMillis() / 1000 + 12 * 3600)
        // The label is the chosen instant in the device's zone, formatted dd/MM HH:mm, so it
        // follows the request's startTime exactly.
        val shown = java.time.Instant.ofEpochSecond(chosen).atZone(java.time.ZoneId.systemDefault())
            .format(java.time.format.DateTimeFormatter.ofPattern("dd/MM HH:mm"))
        assertEquals(shown, text(view, R.id.tv_maintenant))
        // The list is replaced only once its first item's timetabled time is at or after the
        // chosen start, compared in the same seconds.
        waitUntil("the list of the chosen time") {
            (list.adapter as com.android.losanna.ui.stop_time.fragment_stop_time_new.StopEventsListAdapter)
                .items.firstOrNull()?.thisCall?.serviceDeparture?.timetabledTime?.let { it >= chosen } == true
        }

        // the heart keeps the line at the stop as a favourite and offers its pushes
        view.findViewById<View>(R.id.btn_favorite).performClick()
        idle()
        // Exactly one LINE_STOP favourite: the line, the quay ref with its ":A" suffix, and
        // direction 0 from the route.
        val favourite = FavoritesManager.getFavoriteList().single { it.type == FavoriteType.LINE_STOP }.lineStopFavorite!!
        assertEquals("TL:M1", favourite.lineRef)
        assertEquals("L:1002:A", favourite.stopPlaceRef)
        assertEquals(0, favourite.directionFilter)
        // After the heart, the latest dialog is the offer of pushes; its button puts M1 on the
        // notification list.
        val push = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(push.isShowing)
        push.findViewById<View>(R.id.buttonActivePush).performClick()
        idle()
        assertTrue(com.android.losanna.utils.NotificationsManager.checkIfLineIsOnNotificationList("M1"))
    }

    @Test
    fun theLineInformationScreenListsTheStopsOfTheDirectionChosen() {
        // A destination of the graph that no screen navigates to
        val activity = AppRun.startMain()
        // The line is passed as the "line" Parcelable, the argument the screen reads.
        AppRun.nav(activity).navigate(R.id.LineInfoFragment, android.os.Bundle().apply {
            putParcelable("line", Line(lineName = "M1", lineRef = "TL:M1", mode = "metro"))
        })
        idle()
        val view = AppRun.screen(activity).requireView()
        val stops = view.findViewById<RecyclerView>(R.id.rv_stops_thermometer)
        waitUntil("the line's stops") { rows(stops).size == 5 }
        // The stops come from a lineInformation call whose lineId is the line's ref.
        assertEquals("TL:M1", requests("/gateway/services/lineInformation").last().requestUrl!!.queryParameter("lineId"))
        // In the first direction the description reads Plateau and the first stop is Port; btn_two
        // swaps both.
        assertEquals("Plateau", text(view, R.id.tv_direction_description))
        assertTrue(texts(rows(stops).first()).contains("Port"))

        view.findViewById<View>(R.id.choose_direction_layout).findViewById<View>(R.id.btn_two).performClick()
        idle()
        assertEquals("Port", text(view, R.id.tv_direction_description))
        assertTrue(texts(rows(stops).first()).contains("Plateau"))
    }

    @Test
    fun theOlderStopTimeScreenShowsTheNextThreeThenTheDeparturesOfTheHourChosen() {
        // A destination of the graph that no screen navigates to
        val activity = AppRun.startMain()
        // Drains first, so stopEvents().first() below is this screen's first request and not the
        // timetable's.
        drain()
        // The StopEvent carries only the line, direction "0" and the quay ref, which is all this
        // screen is given besides the Line and directionFilter.
        val event = StopEvent(Service(service = ServiceX(directionRef = "0", lineRef = "TL:M1")), ThisCall(stopPlaceRef = "L:1002:A"))
        AppRun.nav(activity).navigate(R.id.timeStopFragmentOld, android.os.Bundle().apply {
            putParcelable("StopEvent", event)
            putParcelable("Line", Line(lineName = "M1", lineRef = "TL:M1", mode = "metro"))
            putInt("directionFilter", 0)
        })
        idle()
        val view = AppRun.screen(activity).requireView()
        waitUntil("the next three departures") { text(view, R.id.tv_bus_number) == "M1" }
        assertEquals("Gare", text(view, R.id.tv_stop_name))
        assertEquals("Plateau", text(view, R.id.tv_search_line_stop_result))
        val next = stopEvents().first().requestUrl!!
        // The first request asks for 3 results over 172800 seconds, which is 2 × 24 × 3600.
        assertEquals(listOf("L:1002:A", "TL:M1", "0", "3", "172800"),
            listOf("stopPlaceRefs", "lineFilter", "directionFilter", "maxResults", "timeWindow").map { next.queryParameter(it) })

        // the afternoon, then 14:00: the departures from 14:00 to 14:59
        drain()
        // btn_two of the three-part selector picks the afternoon, but the departures stay hidden
        // until an hour is tapped.
        view.findViewById<View>(R.id.layout_triple_buutons_selection).findViewById<View>(R.id.btn_two).performClick()
        idle()
        val departures = view.findViewById<RecyclerView>(R.id.rv_time_departure)
        assertEquals(View.GONE, departures.visibility)
        // The third hour row, which the checks below expect to be 14:00.
        rows(view.findViewById(R.id.rv_times))[2].performClick()
        idle()
        waitUntil("the departures of the hour") { departures.visibility == View.VISIBLE }
        val hour = stopEvents().last().requestUrl!!
        // Today at 14:00 in the device's zone, truncated to the hour, in epoch seconds, the same
        // unit as startTime.
        val at14 = java.time.ZonedDateTime.now().withHour(14).truncatedTo(java.time.temporal.ChronoUnit.HOURS).toEpochSecond()
        // A window of 3540 seconds is 59 minutes, so the departures run from 14:00 to 14:59.
        assertEquals(listOf(at14.toString(), "3540", "0"),
            listOf("startTime", "timeWindow", "directionFilter").map { hour.queryParameter(it) })
        val times = rows(departures).map { text(it, R.id.tv_time) }
        // More than three rows, all at 14:xx, unlike the first view's three next departures.
        assertTrue(times.toString(), times.size > 3 && times.all { it.startsWith("14:") })
    }

    // region steps

    private fun openTimetable(activity: MainActivity): TimetableFragment {
        // Selecting the bottom navigation item navigates, and idle runs that navigation before the
        // screen is read.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.timetableFragment
        idle()
        return AppRun.screen(activity) as TimetableFragment
    }

    private fun linesTab(timetable: TimetableFragment) {
        // The lines tab button is looked up inside second_tab_active.
        timetable.requireView().findViewById<View>(R.id.second_tab_active)
            .findViewById<View>(R.id.lines_tab_button).performClick()
        idle()
    }

    private fun search(timetable: TimetableFragment, text: String) {
        // Types into the EditText of txtSrc through AppRun.type; the results appear asynchronously
        // and are waited for by pick.
        AppRun.type(timetable.requireView().findViewById<TextInputLayout>(R.id.txtSrc).editText!!, text)
    }

    private fun openLine(activity: MainActivity, name: String) {
        val timetable = openTimetable(activity)
        linesTab(timetable)
        search(timetable, name)
        // The log size is taken before the tap, so settleLine only reads entries written after the
        // line was opened.
        lineOpenedAt = ShadowLog.getLogs().size
        pick(timetable.requireView().findViewById(R.id.rv_search_lines), name)
        val view = AppRun.screen(activity).requireView()
        // Waits for one passage first, then for every request the route has sent to be answered.
        waitUntil("the line's next passages") { passages(view.findViewById(R.id.linedetails_rv)) > 0 }
        settleLine()
    }

    /** The size of the log when [openLine] opened the line's screen. */
    private var lineOpenedAt = 0

    /**
     * Waits, as a person does, until the line's screen has applied the answers to its two line-information calls
     * (setUpView, onResume) and to every stop-event poll it has sent (each logs its "call parameters"); each answer
     * is logged by the app's callApi and applied in the same main-thread turn.
     */
    private fun settleLine() = waitUntil("the line's screen to settle") {
        // The answered URLs are read from what follows " for " in callApi's log messages; the
        // polls are the stopPlaceRefs the route logged as "call parameters".
        val logs = ShadowLog.getLogs().drop(lineOpenedAt)
        val answered = logs.filter { it.tag == "NetworkManager@callApi" }.map { Uri.parse(it.msg.substringAfter(" for ")) }
        val polls = logs.filter { it.tag == StopDetailsFragment.TAG && it.msg.startsWith("call parameters ") }
            .map { it.msg.removePrefix("call parameters ") }
        // Settled means exactly two lineInformation answers since lineOpenedAt, and one stopEvents
        // answer for each logged poll. For example, 3 polls with 3 matching answers passes, but 3
        // polls with 2 answers keeps waiting. openM1InItsOtherDirection calls it again with the
        // same lineOpenedAt, so the direction change must not add a third lineInformation answer.
        answered.count { it.path!!.endsWith("/lineInformation") } == 2 && answered.count {
            it.path!!.endsWith("/stopEvents") && it.getQueryParameter("stopPlaceRefs") in polls
        } == polls.size
    }

    /** Taps the stop at [position] of the route shown. */
    private fun openStop(route: View, position: Int) {
        // The position indexes the list returned by rows, the rows of the route as it is currently
        // shown.
        rows(route.findViewById(R.id.linedetails_rv))[position].performClick()
        idle()
    }

    private fun chooseDirection(activity: MainActivity, route: View, index: Int) {
        route.findViewById<View>(R.id.dropdown_menu).performClick()
        idle()
        val sheet = AppRun.dialog(activity)!!.requireView()
        // Taps the item layout of the row at index in the sheet, then validates; the two clicks
        // run before the single idle.
        rows(sheet.findViewById(R.id.recyclerView))[index].findViewById<View>(R.id.ll_stopdetails_menu_item).performClick()
        sheet.findViewById<View>(R.id.validate_button).performClick()
        idle()
    }

    /** The M1 opened from the timetable and turned to its other direction in the sheet; its route's view. */
    private fun openM1InItsOtherDirection(activity: MainActivity): View {
        // openLine has already settled direction 0, so settleLine after the change waits on the
        // polls of direction 1 as well.
        openLine(activity, "M1")
        val view = AppRun.screen(activity).requireView()
        chooseDirection(activity, view, 1)
        settleLine()
        waitUntil("the other direction") { text(view, R.id.departure_arrival_text) == "Plateau • Port" }
        return view
    }

    private fun pick(list: RecyclerView, text: String) {
        // Matches by substring, so any row with a text containing the given text counts, and the
        // first such row is tapped.
        waitUntil("a result named $text") { rows(list).any { row -> texts(row).any { it.contains(text) } } }
        rows(list).first { row -> texts(row).any { it.contains(text) } }.performClick()
        idle()
    }

    /** Stops of the route shown with a next passage (a time or the vehicle). */
    private fun passages(list: RecyclerView): Int = rows(list).count {
        // A row without these views counts as having no passage.
        it.findViewById<View>(R.id.prochain_minutes_text)?.visibility == View.VISIBLE ||
            it.findViewById<View>(R.id.vehicle_image)?.visibility == View.VISIBLE
    }

    /** Scrolls a wheel by [rows] rows and lets it come to rest on one. */
    private fun settle(wheel: RecyclerView, rows: Int) {
        rows(wheel)
        // The first child's height, at least 1, so a zero-height row cannot make the scroll
        // distance zero.
        val height = wheel.getChildAt(0).height.coerceAtLeast(1)
        wheel.smoothScrollBy(0, rows * height)
        // 200 steps of 20 ms give the wheel four seconds of main-looper time to finish scrolling
        // and come to rest.
        repeat(200) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }
    }

    /** The gateway's requests since the last [drain]. */
    private val received = mutableListOf<RecordedRequest>()

    private fun requests(path: String): List<RecordedRequest> {
        // Adds the requests the gateway has taken since the last call, then filters the whole list
        // by path prefix.
        received += AppRun.gatewayRequests("")
        return received.filter { it.path!!.startsWith(path) }
    }

    private fun drain() {
        // Clears the gateway's pending requests and this list together, so later calls start from
        // nothing.
        AppRun.drainGateway()
        received.clear()
    }

    private fun stopEvents(): List<RecordedRequest> = requests("/gateway/services/stopEvents")

    private fun text(view: View, id: Int): String = view.findViewById<TextView>(id).text.toString()

    /**
     * Collects texts depth first in child order; views that are neither TextView nor ViewGroup add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    // endregion
}
