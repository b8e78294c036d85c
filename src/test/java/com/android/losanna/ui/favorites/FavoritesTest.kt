/*
 * Drives MainActivity under Robolectric through the favourites flows. An address, a stop, a line
 * at a stop and a trip are added from the home page's add card and its sheet. The favourites
 * screen is then used to open, reorder and delete them. Each test starts from AppRun.freshProcess,
 * with onboarding done and AppRun's servers running, and ends its activities afterwards.
 * Favourites are either stored through FavoritesManager before startMain or picked in the search
 * screens, where pick waits for the asynchronous results before clicking; the outcome is read back
 * from FavoritesManager.getFavoriteList.
 */
package com.android.losanna.ui.favorites

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.MainActivity
import com.android.losanna.R
import com.android.losanna.model.LocationResult
import com.android.losanna.model.locations.Location
import com.android.losanna.model.common.TopographicPlace
import com.android.losanna.model.stopplaces.StopPlace
import com.android.losanna.storing.FavoriteType
import com.android.losanna.storing.data.AddressFavorite
import com.android.losanna.storing.data.FavoriteEntity
import com.android.losanna.storing.data.StopFavorite
import com.android.losanna.storing.data.TripFavorite
import com.android.losanna.ui.AppRun
import com.android.losanna.ui.AppRun.idle
import com.android.losanna.ui.AppRun.rows
import com.android.losanna.ui.AppRun.waitUntil
import com.android.losanna.ui.HomeFragment
import com.android.losanna.ui.favorites.adapters.FavoritesAdapter
import com.android.losanna.ui.itinerary.TravelPlannerFragment
import com.android.losanna.utils.FavoritesManager
import com.android.losanna.utils.handlerDelayTimer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.timerTask

/** The favourites, added from the home page's add card and shown with the stand-in's live answers. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    @Before
    fun setUp() {
        // Several tests read the list with single(), so each test must begin with no favourites
        // stored.
        AppRun.freshProcess()
        AppRun.onboarded()
        AppRun.servers()
    }

    @After
    fun tearDown() = AppRun.endActivities()

    /**
     * Builds a stop favourite whose Location carries a StopPlace with the same reference and name.
     */
    private fun stop(ref: String, name: String) = FavoriteEntity(
        FavoriteType.STOP,
        stopFavorite = StopFavorite(name, ref,
            Location(locationName = name, locationType = "stopPlace", stopPlace = StopPlace(stopPlaceRef = ref, stopPlaceName = name, topographicPlace = TopographicPlace(name = "Losanna"))))
    )

    /**
     * Each end is a LocationResult of name, latitude, longitude and stop reference, in that order,
     * the same order the planner test below passes.
     */
    private fun trip(from: String, fromRef: String, lat1: Double, lon1: Double, to: String, toRef: String, lat2: Double, lon2: Double) =
        FavoriteEntity(FavoriteType.TRIP, tripFavorite = TripFavorite(LocationResult(from, lat1, lon1, fromRef), LocationResult(to, lat2, lon2, toRef)))

    /** Home's add card, then one of the three kinds in the favourites sheet. */
    /** A stop and a trip saved, and the favourites screen opened from home once both cards show live information:
     *  the line of the stop's next departure (the M1 or the bus 2 at Gare) and of the trip's first ride. */
    private fun openStopAndTripFavourites(): Pair<MainActivity, FavoritesFragment> {
        // Both favourites are stored before the activity starts, so home lists them when it opens.
        FavoritesManager.addFavorite(stop("L:1002", "Gare"))
        FavoritesManager.addFavorite(trip("Port", "L:1001", 46.5081, 6.6268, "Plateau", "L:1005", 46.5341, 6.6423))
        val activity = AppRun.startMain()
        // The see-more link under home's favourites opens the full favourites screen.
        AppRun.screen(activity).requireView().findViewById<View>(R.id.lyt_see_more_favorites).performClick()
        idle()
        val favorites = AppRun.screen(activity) as FavoritesFragment
        val list = favorites.requireView().findViewById<RecyclerView>(R.id.rv_all_favorites)
        // The line numbers come from live answers that arrive after the screen opens, so the
        // helper waits until both rows show one instead of asserting at once.
        waitUntil("live information on both cards") {
            rows(list).count { it.findViewById<TextView>(R.id.tv_bus_number).text.isNotBlank() } == 2
        }
        return activity to favorites
    }

    /** The delete sheet's confirmation. */
    private fun confirmDelete(activity: MainActivity) {
        // The delete confirmation sheet is looked up on the activity's fragment manager by the tag
        // "FavoritesFragment", the same tag the rotation test expects to be gone afterwards.
        activity.supportFragmentManager.findFragmentByTag("FavoritesFragment")!!
            .requireView().findViewById<View>(R.id.btn_delete_confirmer).performClick()
        idle()
    }

    private fun openAddSheet(activity: MainActivity, button: Int) {
        val home = AppRun.screen(activity) as HomeFragment
        val list = home.requireView().findViewById<RecyclerView>(R.id.rv_favorites)
        // The add card is the last row of home's favourites list, after any saved favourites,
        // hence itemCount minus one.
        AppRun.row(list, list.adapter!!.itemCount - 1).performClick()
        idle()
        // Checking the destination first makes a click that opened nothing fail here, rather than
        // at the button lookup.
        assertEquals(R.id.favoritesBottomSheet, AppRun.nav(activity).currentDestination?.id)
        // The button picks the kind of favourite: address, arrival for a stop or a line, or
        // itinerary for a trip.
        AppRun.dialog(activity)!!.requireView().findViewById<View>(button).performClick()
        idle()
    }

    /**
     * Results arrive asynchronously, so pick waits until some row holds the text anywhere in its
     * views and then clicks the first such row. The substring match also accepts a result whose
     * text continues after the searched words.
     */
    private fun pick(list: RecyclerView, text: String) {
        waitUntil("a result named $text") {
            rows(list).any { row -> row.findAllTexts().any { it.contains(text) } }
        }
        rows(list).first { row -> row.findAllTexts().any { it.contains(text) } }.performClick()
        idle()
    }

    /**
     * Collects the texts of every TextView under the view, depth first in child order; other leaf
     * views add nothing.
     */
    private fun View.findAllTexts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findAllTexts() }
        else -> emptyList()
    }

    @Test
    fun anAddressTypedInBecomesAFavouriteThatSurvivesARestart() {
        val activity = AppRun.startMain()
        openAddSheet(activity, R.id.btn_add_favorites_address)
        val search = AppRun.screen(activity)
        assertTrue(search is SearchFavoritesFragment)
        AppRun.type(search.requireView().findViewById<EditText>(R.id.etSearchAddress), "Avenue de la Gare")
        pick(search.requireView().findViewById(R.id.rv_locations), "Avenue de la Gare")

        val address = AppRun.screen(activity)
        assertTrue(address is ViewAddressFragment)
        // as a user takes a moment here: the search field's pause-before-search (800 ms, a real timer) has run out
        Thread.sleep(900)
        idle()
        // The work button sets the label that is checked below against WORK_ADDRESS_LABEL.
        address.requireView().findViewById<View>(R.id.btn_work).performClick()
        address.requireView().findViewById<View>(R.id.btn_save).apply { visibility = View.VISIBLE }.performClick()
        idle()

        // Using single() also checks that exactly one favourite was saved.
        val saved = FavoritesManager.getFavoriteList().single()
        assertEquals(FavoriteType.ADDRESS, saved.type)
        assertEquals(activity.getString(R.string.WORK_ADDRESS_LABEL), saved.addressFavorite?.description)

        // a new start reads it from the stored preferences
        val again = AppRun.startMain()
        val list = AppRun.screen(again).requireView().findViewById<RecyclerView>(R.id.rv_favorites)
        assertEquals("the address and the add card", 2, list.adapter!!.itemCount)
    }

    @Test
    fun anAddressChangedInTheLocationSearchIsTheOneSavedAndNotShownForTheNext() {
        val activity = AppRun.startMain()
        openAddSheet(activity, R.id.btn_add_favorites_address)
        var search = AppRun.screen(activity)
        AppRun.type(search.requireView().findViewById<EditText>(R.id.etSearchAddress), "Avenue de la Gare")
        pick(search.requireView().findViewById(R.id.rv_locations), "Avenue de la Gare")
        var address = AppRun.screen(activity) as ViewAddressFragment
        Thread.sleep(900)
        idle()
        // Tapping the shown address opens the location search as a sheet, found by its tag in the
        // address screen's fragment manager.
        address.requireView().findViewById<View>(R.id.tv_search_address).performClick()
        idle()
        val sheet = address.parentFragmentManager.findFragmentByTag("SearchLocationFragment") as SearchLocationFragment
        AppRun.type(sheet.requireView().findViewById(R.id.et_searchLocation), "Rue du Lac")
        pick(sheet.requireView().findViewById(R.id.rv_locations), "Rue du Lac")
        address.requireView().findViewById<View>(R.id.btn_home).performClick()
        address.requireView().findViewById<View>(R.id.btn_save).performClick()
        idle()
        // The saved address is the one picked in the sheet, with that result's coordinates, not
        // the first search's Avenue de la Gare.
        val saved = FavoritesManager.getFavoriteList().single().addressFavorite!!
        assertTrue(saved.locationName, saved.locationName.startsWith("Rue du Lac"))
        assertEquals(46.5096, saved.latitude, 1e-6)
        assertEquals(6.633, saved.longitude, 1e-6)

        // a second address, picked in the search only
        openAddSheet(activity, R.id.btn_add_favorites_address)
        search = AppRun.screen(activity)
        AppRun.type(search.requireView().findViewById<EditText>(R.id.etSearchAddress), "Chemin des Vignes")
        pick(search.requireView().findViewById(R.id.rv_locations), "Chemin des Vignes")
        address = AppRun.screen(activity) as ViewAddressFragment
        // The second address screen shows its own pick, so the earlier sheet choice is not carried
        // over to it.
        val shown = address.requireView().findViewById<TextView>(R.id.tv_search_address).text.toString()
        assertTrue(shown, shown.startsWith("Chemin des Vignes"))
    }

    @Test
    fun aStopAndALineAtAStopAreAddedFromTheSearch() {
        val activity = AppRun.startMain()
        openAddSheet(activity, R.id.btn_add_favorites_arrival)
        var search = AppRun.screen(activity)
        assertTrue(search is SearchLineStopsFragment)
        AppRun.type(search.requireView().findViewById(R.id.et_search_line_stops), "Hôpital")
        // Picking a stop saves it at once, with no screen in between; the search answer gives it
        // the reference L:1004.
        pick(search.requireView().findViewById(R.id.rv_lines), "Hôpital")
        assertEquals("L:1004", FavoritesManager.getFavoriteList().single { it.type == FavoriteType.STOP }.stopFavorite?.stopPlaceRef)

        openAddSheet(activity, R.id.btn_add_favorites_arrival)
        search = AppRun.screen(activity)
        AppRun.type(search.requireView().findViewById(R.id.et_search_line_stops), "M1")
        // Picking a line instead opens the list of that line's stops.
        pick(search.requireView().findViewById(R.id.rv_lines), "M1")
        val byLine = AppRun.screen(activity)
        assertTrue(byLine is SearchStopsByLineFragment)
        val thermometer = byLine.requireView().findViewById<RecyclerView>(R.id.rv_stops_thermometer)
        // The stops load asynchronously, and the line has five of them.
        waitUntil("the stops of the line") { rows(thermometer).size == 5 }
        // The third stop's radio button is chosen; its quay in the chosen direction, L:1003:A, is
        // what gets saved.
        rows(thermometer)[2].findViewById<View>(R.id.radioButtonSelection).performClick()
        byLine.requireView().findViewById<View>(R.id.btn_save).performClick()
        idle()

        // The stop saved first is still in the list, so the line is found by its type.
        val line = FavoritesManager.getFavoriteList().single { it.type == FavoriteType.LINE_STOP }.lineStopFavorite!!
        assertEquals("TL:M1", line.lineRef)
        assertEquals("the stop's quay in the chosen direction", "L:1003:A", line.stopPlaceRef)
        assertEquals("M1", line.lineNumber)
    }

    @Test
    fun aStopSearchAfterComingBackFromALineListsEachStopOnce() {
        val activity = AppRun.startMain()
        openAddSheet(activity, R.id.btn_add_favorites_arrival)
        val search = AppRun.screen(activity) as SearchLineStopsFragment
        AppRun.type(search.requireView().findViewById(R.id.et_search_line_stops), "M1")
        pick(search.requireView().findViewById(R.id.rv_lines), "M1")
        val byLine = AppRun.screen(activity)
        assertTrue(byLine is SearchStopsByLineFragment)
        byLine.requireView().findViewById<View>(R.id.btn_back_stop_line).performClick()
        idle()
        // Back returns to the very same search fragment instance, so whatever it kept from before
        // is still there for the next search.
        assertTrue(AppRun.screen(activity) === search)

        AppRun.type(search.requireView().findViewById(R.id.et_search_line_stops), "Gare")
        val list = search.requireView().findViewById<RecyclerView>(R.id.rv_lines)
        waitUntil("the stop Gare") { rows(list).any { row -> row.findAllTexts().any { it.contains("Gare") } } }
        // Counting the rows, and not just finding one, checks that the stop is listed only once.
        assertEquals(1, rows(list).count { row -> row.findAllTexts().any { it.contains("Gare") } })
    }

    @Test
    fun aTripBetweenTwoPlacesIsAddedFromTheOriginDestinationScreen() {
        val activity = AppRun.startMain()
        openAddSheet(activity, R.id.btn_add_favorites_itinerary)
        val od = AppRun.screen(activity)
        assertTrue(od is SearchODFragment)

        // The same steps run for each end: the field opens the location sheet, the place is typed,
        // and the result with that name is picked.
        for ((field, text) in listOf(R.id.tv_from_click to "Port", R.id.tv_to_click to "Chailly")) {
            od.requireView().findViewById<View>(field).performClick()
            idle()
            val dialog = od.parentFragmentManager.findFragmentByTag("SearchLocationFragment") as SearchLocationFragment
            AppRun.type(dialog.requireView().findViewById(R.id.et_searchLocation), text)
            pick(dialog.requireView().findViewById(R.id.rv_locations), text)
        }
        od.requireView().findViewById<View>(R.id.btn_save).performClick()
        idle()

        val trip = FavoritesManager.getFavoriteList().single().tripFavorite!!
        // The saved ends carry the stop references of the picked results, L:1001 for Port and
        // L:1022 for Chailly.
        assertEquals("L:1001", trip.originLocation.stopPlaceRef)
        assertEquals("L:1022", trip.destinationLocation.stopPlaceRef)
    }

    @Test
    fun theFavouritesScreenShowsLiveInfoOpensOneAndDeletesAndReordersThem() {
        val (activity, favorites) = openStopAndTripFavourites()
        val list = favorites.requireView().findViewById<RecyclerView>(R.id.rv_all_favorites)

        // a long press starts the edit mode; a drag of the first card onto the second, then "done": the saved order changes
        val done = favorites.requireView().findViewById<View>(R.id.btn_termine_edit)
        // The long press makes the done button visible, which is how the test detects edit mode.
        rows(list)[0].performLongClick()
        idle()
        assertEquals(View.VISIBLE, done.visibility)
        (list.adapter as FavoritesAdapter).onItemMove(
            list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!, 0, 1
        )
        // Done saves the moved order, trip before stop.
        done.performClick()
        idle()
        assertEquals(listOf(FavoriteType.TRIP, FavoriteType.STOP), FavoritesManager.getFavoriteList().map { it.type })

        // in the edit mode again, the stop's cross and the sheet's confirmation delete it
        rows(list)[0].performLongClick()
        idle()
        // After the reorder the stop is the second row, so its cross is clicked.
        rows(list)[1].findViewById<View>(R.id.cross_delete).performClick()
        idle()
        confirmDelete(activity)
        assertEquals(listOf(FavoriteType.TRIP), FavoritesManager.getFavoriteList().map { it.type })
        done.performClick()
        idle()

        // open the trip: the planner gets it
        rows(list).first().performClick()
        idle()
        // Clicking the trip opens the planner with the trip passed as the "favoriteTrip" argument.
        assertTrue(AppRun.screen(activity) is TravelPlannerFragment)
        assertNotNull(AppRun.screen(activity).arguments?.getParcelable<TripFavorite>("favoriteTrip"))
    }

    @Test
    fun aCardDeletedAfterAMoveInTheEditModeIsTheOneTakenFromTheStore() {
        // The stop starts at index 0 and the trip at index 1.
        val (activity, favorites) = openStopAndTripFavourites()
        val list = favorites.requireView().findViewById<RecyclerView>(R.id.rv_all_favorites)

        // the stop dragged below the trip, then the trip, now first, deleted without "done"
        rows(list)[0].performLongClick()
        idle()
        (list.adapter as FavoritesAdapter).onItemMove(
            list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!, 0, 1
        )
        // After the move, index 0 holds the trip; the store has to remove the trip, the card now
        // shown there, and keep the stop.
        rows(list)[0].findViewById<View>(R.id.cross_delete).performClick()
        idle()
        confirmDelete(activity)
        assertEquals(listOf(FavoriteType.STOP), FavoritesManager.getFavoriteList().map { it.type })
    }

    @Test
    fun theDeleteSheetOpenWhileTheDeviceRotatesClosesWithoutDeleting() {
        var (activity, favorites) = openStopAndTripFavourites()
        val list = favorites.requireView().findViewById<RecyclerView>(R.id.rv_all_favorites)
        rows(list)[0].performLongClick()
        idle()
        // The cross opens the delete sheet, which is still open when the device rotates.
        rows(list)[0].findViewById<View>(R.id.cross_delete).performClick()
        idle()

        // After rotation the new activity has no delete sheet, and both favourites remain because
        // nothing confirmed the delete.
        activity = AppRun.rotate(activity)
        assertNull(activity.supportFragmentManager.findFragmentByTag("FavoritesFragment"))
        assertEquals(2, FavoritesManager.getFavoriteList().size)
    }

    @Test
    fun theLocationSearchClosedWithinItsPauseLeavesTheAppRunning() {
        FavoritesManager.addFavorite(FavoriteEntity(FavoriteType.ADDRESS, addressFavorite =
            AddressFavorite("Travail", "Avenue de la Gare", 6.6291, 46.5168, Location(locationName = "Avenue de la Gare", locationType = "address"))))
        val activity = AppRun.startMain()
        openAddSheet(activity, R.id.btn_add_favorites_itinerary)
        val od = AppRun.screen(activity) as SearchODFragment
        od.requireView().findViewById<View>(R.id.tv_from_click).performClick()
        idle()
        val dialog = od.parentFragmentManager.findFragmentByTag("SearchLocationFragment") as SearchLocationFragment
        // Typing starts the search field's pause before it searches.
        AppRun.type(dialog.requireView().findViewById(R.id.et_searchLocation), "Po")
        // marks the end of the field's 800 ms pause on the same timer, after the field's own task
        val pauseOver = AtomicBoolean()
        // The task runs on handlerDelayTimer with the same delay, queued after the field's own
        // task, and posts to the main looper so the flag is set there.
        handlerDelayTimer.schedule(timerTask { Handler(Looper.getMainLooper()).post { pauseOver.set(true) } }, 800)
        // The sheet is closed while the pause is still running.
        dialog.requireView().findViewById<View>(R.id.btn_back_location).performClick()
        idle()

        waitUntil("the end of the search field's pause") { pauseOver.get() }
        // Once the pause has ended, the app is still on the origin-destination screen, with the
        // sheet already gone.
        assertTrue(AppRun.screen(activity) is SearchODFragment)
    }

    @Test
    fun aGuestAtThreeFavouritesIsSentToTheLimitSheetWhichOpensTheEditMode() {
        FavoritesManager.addFavorite(stop("L:1001", "Port"))
        FavoritesManager.addFavorite(stop("L:1002", "Gare"))
        FavoritesManager.addFavorite(stop("L:1003", "Centre"))
        val activity = AppRun.startMain()
        // The planner is opened directly through navigation, with the TravelPlanner argument set
        // to true.
        AppRun.nav(activity).navigate(R.id.travelPlannerFragment, android.os.Bundle().apply { putBoolean("TravelPlanner", true) })
        idle()
        val planner = AppRun.screen(activity)
        // Origin and destination reach the planner through the activity-scoped SharedViewModel.
        val shared = androidx.lifecycle.ViewModelProvider(activity)[com.android.losanna.ui.view_models.SharedViewModel::class.java]
        shared.sendOrigin(LocationResult("Port", 46.5081, 6.6268, "L:1001"))
        shared.sendDestination(LocationResult("Plateau", 46.5341, 6.6423, "L:1005"))
        idle()
        // the heart reacts to the user's press only
        planner.requireView().findViewById<View>(R.id.btn_favorite).apply { isPressed = true; performClick() }
        idle()

        // With three favourites already stored, the guest is sent to the limit sheet and the trip
        // is not added.
        assertEquals(R.id.favoritesExceedBottomSheet, AppRun.nav(activity).currentDestination?.id)
        assertEquals(3, FavoritesManager.getFavoriteList().size)
        // The sheet's edit button opens the favourites screen with FavoritesManager.editFlag set.
        AppRun.dialog(activity)!!.requireView().findViewById<View>(R.id.buttonGoToEdit).performClick()
        idle()
        assertTrue(AppRun.screen(activity) is FavoritesFragment)
        assertTrue(FavoritesManager.editFlag.value == true)
    }
}
