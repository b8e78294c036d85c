/*
 * Checks the home page's departure boards under Robolectric: adding a board for a searched stop or
 * for the user's position, its live departures, its behaviour offline, and its removal through the
 * board's settings sheet. The boards live in a TableauDepartsPreferencesViewModel scoped to the
 * activity; tests read it through boards(), which drops the ADD_STOP card, and some write to it
 * directly with addItem instead of going through the UI. Each board appears as a page fragment in
 * HomeFragment's child fragment manager, found through page(), which waits until a matching
 * fragment has a view. Data from the servers arrives asynchronously, so results are awaited with
 * waitUntil instead of being read right after idle(). The last test exercises the view model
 * alone: the two-board limit, the newest-first order, the text round trip and the fall back to the
 * add card.
 */
package com.android.losanna.ui.timetable

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.MainActivity
import com.android.losanna.R
import com.android.losanna.storing.TableauDepartsStopType
import com.android.losanna.ui.AppRun
import com.android.losanna.ui.AppRun.idle
import com.android.losanna.ui.AppRun.rows
import com.android.losanna.ui.AppRun.waitUntil
import com.android.losanna.ui.HomeFragment
import com.android.losanna.ui.favorites.FavoriteStopDetailsFragment
import com.android.losanna.ui.tableau_departs.FixedStopTDFragment
import com.android.losanna.ui.tableau_departs.NearestStopTDFragment
import com.android.losanna.ui.tableau_departs.SearchStopsFragment
import com.android.losanna.ui.tableau_departs.TableauDepartsModel
import com.android.losanna.ui.view_models.TableauDepartsPreferencesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home page's departure boards, added for a stop or the user's position, shown live, removed. */
@RunWith(RobolectricTestRunner::class)
class DepartureBoardsTest {

    @Before
    fun setUp() {
        AppRun.onboarded()
        AppRun.servers()
    }

    @Test
    fun aBoardAddedForAStopShowsItsNextDeparturesOnHomeAndOpensTheStop() {
        val activity = AppRun.startMain()
        val home = AppRun.screen(activity) as HomeFragment
        // the only page is the "add a board" card
        page<Any>(home, "the add card") { it is com.android.losanna.ui.tableau_departs.AddStopTDFragment }
            .let { (it as androidx.fragment.app.Fragment).requireView().performClick() }
        // The tap must land on the bottom sheet that offers a board for a stop or for the
        // position.
        idle()
        assertEquals(R.id.tableauDepartsBottomSheetFragment, AppRun.nav(activity).currentDestination?.id)
        // btn_add_td12 is the choice of a board for a chosen stop, which leads to the stop search
        // screen.
        AppRun.dialog(activity)!!.requireView().findViewById<View>(R.id.btn_add_td12).performClick()
        idle()

        val search = AppRun.screen(activity)
        assertTrue(search is SearchStopsFragment)
        AppRun.type(search.requireView().findViewById<EditText>(R.id.et_search_line_stops), "Centre")
        val stops = search.requireView().findViewById<RecyclerView>(R.id.rv_stops)
        // Search results arrive from the server after typing, so rows are awaited, and any text in
        // a row containing "Centre" counts as a match.
        waitUntil("the stop found") { rows(stops).any { row -> texts(row).any { it.contains("Centre") } } }
        rows(stops).first { row -> texts(row).any { it.contains("Centre") } }.performClick()
        idle()

        assertTrue(AppRun.screen(activity) is HomeFragment)
        // single() checks that exactly one real board was added, the add card being filtered out
        // by boards().
        val board = boards(activity).single()
        assertEquals(TableauDepartsStopType.FIXED_STOP, board.stopType)
        assertEquals("L:1003", board.stopRef)
        // kept for the next start
        assertTrue(com.android.losanna.storing.AppPreferences.pref!!.getString("LosannaAPPTL_tableauDeparts_List", "")!!.contains("L:1003"))

        // The fixed board's page is created by the pager after the list changes, so page() waits
        // until it exists and has a view.
        val fixed = page<FixedStopTDFragment>(AppRun.screen(activity) as HomeFragment, "the stop's board") { it is FixedStopTDFragment }
        val departures = fixed.requireView().findViewById<RecyclerView>(R.id.rv_departures)
        waitUntil("the board's departures") { rows(departures).isNotEmpty() }
        assertEquals("Centre", fixed.requireView().findViewById<TextView>(R.id.tv_destination).text.toString())
        // Centre is served by the metro M1 and the bus 1; a board shows at most 4 departures
        assertTrue(departures.adapter!!.itemCount in 1..4)
        assertTrue(rows(departures).flatMap { texts(it) }.any { it == "M1" || it == "1" })

        // Tapping a departure row leads to the stop's detail screen, not to a line.
        rows(departures).first().performClick()
        idle()
        val stop = AppRun.screen(activity)
        assertTrue(stop is FavoriteStopDetailsFragment)
        assertEquals("Centre", stop.requireView().findViewById<TextView>(R.id.tv_stop_name).text.toString())
    }

    @Test
    fun aSearchAnswerComingAfterTheQueryWasShortenedLeavesTheNearbyStopsToBePicked() {
        // The position is set before startMain so the search screen's nearby list is built from
        // it.
        AppRun.position(46.5168, 6.6291) // at Gare
        val activity = AppRun.startMain()
        page<Any>(AppRun.screen(activity) as HomeFragment, "the add card") { it is com.android.losanna.ui.tableau_departs.AddStopTDFragment }
            .let { (it as androidx.fragment.app.Fragment).requireView().performClick() }
        idle()
        AppRun.dialog(activity)!!.requireView().findViewById<View>(R.id.btn_add_td12).performClick()
        idle()
        val search = AppRun.screen(activity) as SearchStopsFragment
        val nearby = search.requireView().findViewById<RecyclerView>(R.id.rv_around_you_stops)
        waitUntil("the stops nearby") { rows(nearby).isNotEmpty() }
        val nearest = texts(rows(nearby).first())

        // the answer to "Centre" is held until the user has cut the query to "Ce"
        val field = search.requireView().findViewById<EditText>(R.id.et_search_line_stops)
        // Inside the block the first search is sent, the query is cut to "Ce", and the screen is
        // awaited until it shows the recent and nearby lists again; only after the block does the
        // held answer for "Centre" go out.
        AppRun.withAnswerHeld("/gateway/services/locationInformation") { searchSent ->
            AppRun.type(field, "Centre")
            searchSent()
            AppRun.type(field, "Ce")
            waitUntil("the recent and nearby lists back") { search.requireView().findViewById<View>(R.id.tv_recent).visibility == View.VISIBLE }
        }
        // The progress bar going away marks that the late answer was handled; the nearby rows must
        // still be there afterwards.
        waitUntil("the late answer") { search.requireView().findViewById<View>(R.id.progressBar).visibility == View.GONE }

        rows(nearby).first().performClick()
        idle()
        assertTrue(AppRun.screen(activity) is HomeFragment)
        // The picked nearby stop becomes the single board, its name found among the texts of the
        // first nearby row read before the search.
        assertTrue(nearest.contains(boards(activity).single().stopName))
    }

    @Test
    fun aBoardForTheUsersPositionShowsTheNearestStopsDepartures() {
        AppRun.position(46.5168, 6.6291) // at Gare
        val activity = AppRun.startMain()
        val home = AppRun.screen(activity) as HomeFragment
        page<Any>(home, "the add card") { it is com.android.losanna.ui.tableau_departs.AddStopTDFragment }
            .let { (it as androidx.fragment.app.Fragment).requireView().performClick() }
        idle()
        AppRun.dialog(activity)!!.requireView().findViewById<View>(R.id.btn_add_tdmypos).performClick()
        idle()

        assertEquals(TableauDepartsStopType.NEAREST_STOP, boards(activity).single().stopType)
        val nearest = page<NearestStopTDFragment>(AppRun.screen(activity) as HomeFragment, "the position's board") { it is NearestStopTDFragment }
        val departures = nearest.requireView().findViewById<RecyclerView>(R.id.rv_departures)
        waitUntil("the nearest stop's departures") { rows(departures).isNotEmpty() }
        assertEquals("Gare", nearest.requireView().findViewById<TextView>(R.id.tv_destination).text.toString())
    }

    @Test
    fun aBoardStartedOfflineShowsTheNetworkErrorAndFetchesWhenTheNetworkComesBack() {
        // A saved board list is written before the activity starts, so the board is built from
        // storage at launch, not added through the UI.
        AppRun.prefs().edit().putString("LosannaAPPTL_tableauDeparts_List",
            com.google.gson.Gson().toJson(listOf(TableauDepartsModel("L:1003", TableauDepartsStopType.FIXED_STOP, "Centre")))).commit()
        val connectivity = org.robolectric.Shadows.shadowOf(AppRun.app.getSystemService(android.net.ConnectivityManager::class.java))
        val network = AppRun.app.getSystemService(android.net.ConnectivityManager::class.java).activeNetwork
        val capabilities = AppRun.app.getSystemService(android.net.ConnectivityManager::class.java).getNetworkCapabilities(network)
        // Clearing the active network's capabilities makes the device look offline while the
        // original capabilities are kept for restoring.
        connectivity.setNetworkCapabilities(network, null)
        val gateway = AppRun.servers().gateway
        val served = gateway.dispatcher
        // Every gateway request gets a 503 while offline, so no departures can slip in before the
        // network comes back.
        gateway.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) =
                okhttp3.mockwebserver.MockResponse().setResponseCode(503)
        }
        // Declared outside the try so the same board page can be checked after the network
        // returns.
        val board: FixedStopTDFragment
        // The finally block puts back the server dispatcher and the capabilities even when an
        // assertion fails, since the test goes on to use both.
        try {
            val activity = AppRun.startMain()
            board = page(AppRun.screen(activity) as HomeFragment, "the board") { it is FixedStopTDFragment }
            waitUntil("the network error") { board.requireView().findViewById<View>(R.id.layout_network_error).visibility == View.VISIBLE }
            assertEquals(View.GONE, board.requireView().findViewById<View>(R.id.rv_departures).visibility)
        } finally {
            gateway.dispatcher = served
            connectivity.setNetworkCapabilities(network, capabilities)
        }

        // Calling onAvailable on every registered callback stands for the network coming back; the
        // board must fetch again by itself.
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        val departures = board.requireView().findViewById<RecyclerView>(R.id.rv_departures)
        waitUntil("the departures fetched again") { departures.visibility == View.VISIBLE && rows(departures).isNotEmpty() }
        assertEquals(View.GONE, board.requireView().findViewById<View>(R.id.layout_network_error).visibility)
    }

    @Test
    fun aBoardIsRemovedFromItsSettingsAndTheAddCardComesBack() {
        val activity = AppRun.startMain()
        // ViewModelProvider on the activity returns the same model the home page and boards() use,
        // so addItem here changes what home shows.
        val model = ViewModelProvider(activity)[TableauDepartsPreferencesViewModel::class.java]
        model.addItem(TableauDepartsModel("L:1001", TableauDepartsStopType.FIXED_STOP, "Port"))
        idle()
        val settings = openSettings(activity, boards(activity).single())
        // With only one board the settings sheet still offers adding a second.
        assertEquals("a second board can be added", View.VISIBLE, settings.findViewById<View>(R.id.lytAddTdPrefs).visibility)

        settings.findViewById<View>(R.id.btnRemoveTdPrefs).performClick()
        idle()
        assertTrue(boards(activity).isEmpty())
        assertTrue(AppRun.screen(activity) is HomeFragment)
        page<Any>(AppRun.screen(activity) as HomeFragment, "the add card") { it is com.android.losanna.ui.tableau_departs.AddStopTDFragment }
        // After removal the stored list holds the add card again, not an empty list.
        assertTrue(com.android.losanna.storing.AppPreferences.pref!!.getString("LosannaAPPTL_tableauDeparts_List", "")!!.contains("ADD_STOP"))
    }

    @Test
    fun removingOneOfTwoBoardsKeepsTheOtherOnHome() {
        val activity = AppRun.startMain()
        val model = ViewModelProvider(activity)[TableauDepartsPreferencesViewModel::class.java]
        model.addItem(TableauDepartsModel("L:1001", TableauDepartsStopType.FIXED_STOP, "Port"))
        model.addItem(TableauDepartsModel("L:1005", TableauDepartsStopType.FIXED_STOP, "Plateau"))
        idle()
        // first() is the newest board, L:1005, so L:1001 must be the one kept.
        openSettings(activity, boards(activity).first()).findViewById<View>(R.id.btnRemoveTdPrefs).performClick()
        idle()

        assertEquals(listOf("L:1001"), boards(activity).map { it.stopRef })
        val kept = page<FixedStopTDFragment>(AppRun.screen(activity) as HomeFragment, "the other board") {
            it is FixedStopTDFragment && it.tdModel.stopRef == "L:1001"
        }
        assertEquals("Port", kept.requireView().findViewById<TextView>(R.id.tv_destination).text.toString())
        // The pager may drop the removed board's page later than the list changes, so its
        // disappearance is awaited.
        waitUntil("the removed board's page gone") {
            (AppRun.screen(activity) as HomeFragment).childFragmentManager.fragments.none { it is FixedStopTDFragment && it.tdModel.stopRef == "L:1005" }
        }
    }

    @Test
    fun withTwoBoardsTheSettingsOfferNoThird() {
        val activity = AppRun.startMain()
        val model = ViewModelProvider(activity)[TableauDepartsPreferencesViewModel::class.java]
        model.addItem(TableauDepartsModel("L:1001", TableauDepartsStopType.FIXED_STOP, "Port"))
        model.addItem(TableauDepartsModel("L:1005", TableauDepartsStopType.FIXED_STOP, "Plateau"))
        idle()
        // the newest board comes first and is the page shown
        val settings = openSettings(activity, boards(activity).first())
        assertEquals("no third board", View.GONE, settings.findViewById<View>(R.id.lytAddTdPrefs).visibility)
        // Cancelling closes the sheet without changing the boards, and the order stays newest
        // first.
        settings.findViewById<View>(R.id.btnCancelDialog).performClick()
        idle()
        assertEquals(R.id.homeFragment, AppRun.nav(activity).currentDestination?.id)
        assertEquals(listOf("L:1005", "L:1001"), boards(activity).map { it.stopRef })
    }

    /** Taps the settings of [board], the page shown, and gives the settings sheet. */
    private fun openSettings(activity: MainActivity, board: TableauDepartsModel): View {
        val page = page<FixedStopTDFragment>(AppRun.screen(activity) as HomeFragment, "the board") {
            // The page is matched by the board model's id, so two boards for different stops never
            // get confused.
            it is FixedStopTDFragment && it.tdModel.id == board.id
        }
        page.requireView().findViewById<View>(R.id.lytEditTDPref).performClick()
        idle()
        assertEquals(R.id.tableauDepartsPreferencesBottomSheetFragment, AppRun.nav(activity).currentDestination?.id)
        // The sheet is read from AppRun.dialog, and the !! makes the test fail if no dialog is
        // showing.
        return AppRun.dialog(activity)!!.requireView()
    }

    @Test
    fun theBoardListHoldsAtMostTwoBoardsAndFallsBackToTheAddCard() {
        // Built directly, not through ViewModelProvider, so it starts from the model's own initial
        // list with only the add card.
        val model = TableauDepartsPreferencesViewModel()
        assertEquals(listOf(TableauDepartsStopType.ADD_STOP), model.tableauDepartsList.value!!.map { it.stopType })

        model.addItem(TableauDepartsModel("L:1001", TableauDepartsStopType.FIXED_STOP, "Port"))
        // A position board carries an empty stop ref and name; it still counts towards the limit
        // of two.
        model.addItem(TableauDepartsModel("", TableauDepartsStopType.NEAREST_STOP, ""))
        model.addItem(TableauDepartsModel("L:1005", TableauDepartsStopType.FIXED_STOP, "Plateau"))
        // the add card went away, the newest comes first, the third is not taken
        assertEquals(listOf(TableauDepartsStopType.NEAREST_STOP, TableauDepartsStopType.FIXED_STOP),
            model.tableauDepartsList.value!!.map { it.stopType })
        // Plateau, the third item, was not added, so the size stays 2.
        assertEquals(2, model.getSize())

        // the list is kept as text and read back the same
        val again = TableauDepartsPreferencesViewModel()
        // The text produced by one model is fed to a fresh one, and the lists must compare equal
        // afterwards.
        again.sendTableauDepartsPreferences(model.getTableauDepartsPreferences())
        assertEquals(model.tableauDepartsList.value, again.tableauDepartsList.value)

        // The ids are copied into a new list first, so removing items never walks the list being
        // changed; removing both brings the add card back.
        model.tableauDepartsList.value!!.map { it.id }.forEach { model.removeItem(it) }
        assertEquals(listOf(TableauDepartsStopType.ADD_STOP), model.tableauDepartsList.value!!.map { it.stopType })
    }

    /**
     * Filtering out ADD_STOP means an empty result stands for a home page showing only the add
     * card.
     */
    private fun boards(activity: MainActivity): List<TableauDepartsModel> =
        ViewModelProvider(activity)[TableauDepartsPreferencesViewModel::class.java].tableauDepartsList.value!!
            .filter { it.stopType != TableauDepartsStopType.ADD_STOP }

    /** A page of the home page's board pager, once created and shown. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> page(home: HomeFragment, what: String, match: (Any) -> Boolean): T {
        // Only a fragment that matches and already has a view counts, since callers go on to call
        // requireView on it.
        waitUntil(what) { home.childFragmentManager.fragments.any { match(it) && it.view != null } }
        // The cast is unchecked, so the caller's match must only accept fragments of the type T it
        // asks for.
        return home.childFragmentManager.fragments.first { match(it) && it.view != null } as T
    }

    /**
     * Gathers all TextView texts in depth-first order, EditTexts included; views that are neither
     * a TextView nor a group add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
