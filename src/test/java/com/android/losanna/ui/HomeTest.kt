/*
 * Drives MainActivity's home screen under Robolectric, checking the greeting, the favourites
 * carousel, the traffic-message section, and the order and visibility of the home sections stored
 * for the guest. Each test first gets the setup state from AppRun. It then seeds favourites, a
 * login or preferences, starts MainActivity and reads views by id. Wherever the app works
 * asynchronously, the test moves the main looper forward with idle, waitUntil or ShadowLooper. The
 * two preference tests share labels and hideTheTrafficInfo: these open the section settings from
 * home and hide the traffic-info row, then leave that settings screen open so the caller can save
 * it or drag a row first.
 */
package com.android.losanna.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.MainActivity
import com.android.losanna.R
import com.android.losanna.model.UserTL
import com.android.losanna.model.locations.Location
import com.android.losanna.model.login.Customer
import com.android.losanna.model.login.Details
import com.android.losanna.model.login.Login
import com.android.losanna.model.common.TopographicPlace
import com.android.losanna.model.stopplaces.StopPlace
import com.android.losanna.storing.FavoriteType
import com.android.losanna.storing.data.FavoriteEntity
import com.android.losanna.storing.data.StopFavorite
import com.android.losanna.ui.AppRun.idle
import com.android.losanna.ui.AppRun.rows
import com.android.losanna.ui.AppRun.waitUntil
import com.android.losanna.utils.FavoritesManager
import com.android.losanna.utils.MessagesManager
import com.android.losanna.utils.UserManagerTL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The home dashboard and the home sections' order and visibility. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Runs before every test, in this order, so any favourites, logins or preferences that a test
     * body writes are added on top of whatever these three AppRun calls leave.
     */
    @Before
    fun setUp() {
        AppRun.freshProcess()
        AppRun.onboarded()
        AppRun.servers()
    }

    /**
     * Runs after every test, including failing ones, so each test's activities are ended before
     * the next test starts.
     */
    @After
    fun tearDown() = AppRun.endActivities()

    /**
     * Reads the name label of each row that rows() returns, in row order; hideTheTrafficInfo finds
     * a row by its text with it, and the drag test compares the labels before and after the
     * gesture.
     */
    private fun labels(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.tv_view_name).text.toString() }

    /** The home page's section settings, opened from home, with the traffic info's section hidden there. */
    private fun hideTheTrafficInfo(activity: MainActivity): Fragment {
        // The favourites-list button on home opens the section settings; the screen read after
        // idle() is that settings fragment, as hidingASection… asserts.
        AppRun.screen(activity).requireView().findViewById<View>(R.id.ll_btn_list_favs).performClick()
        idle()
        val prefsScreen = AppRun.screen(activity)
        val list = prefsScreen.requireView().findViewById<RecyclerView>(R.id.rv_home_pref)
        // Finds the traffic-info row by its localized label rather than by its position, so the
        // lookup holds for any row order; if the label is missing, indexOf gives -1 and the row
        // lookup throws.
        rows(list)[labels(list).indexOf(activity.getString(R.string.INFO_TRAFIC))].findViewById<View>(R.id.iv_eye).performClick()
        idle()
        // Returns the settings screen unsaved, so one caller can save straight away and the other
        // can drag a row first.
        return prefsScreen
    }

    /**
     * Builds a stop favourite whose stop place and location carry the same name and ref; the
     * defaults give the Gare stop, and the three-favourites test passes three distinct refs and
     * names.
     */
    private fun stop(ref: String = "L:1002", name: String = "Gare") = FavoriteEntity(
        FavoriteType.STOP,
        stopFavorite = StopFavorite(
            name, ref,
            Location(locationName = name, locationType = "stopPlace",
                stopPlace = StopPlace(stopPlaceRef = ref, stopPlaceName = name, topographicPlace = TopographicPlace(name = "Losanna")))
        )
    )

    @Test
    fun homeShowsAFavouriteWithItsNextDepartureAndRefreshesItEvery20Seconds() {
        // The favourite is stored before the activity starts, so the home screen finds it on its
        // first load.
        FavoritesManager.addFavorite(stop())
        val activity = AppRun.startMain()
        val view = AppRun.screen(activity).requireView()
        assertTrue(AppRun.screen(activity) is HomeFragment)

        // With nobody logged in, the greeting carries no name, only the greeting text and a comma,
        // and the not-logged button is shown.
        assertEquals(activity.getString(R.string.GOOD_MORNING) + ",", view.findViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.btn_not_logged).visibility)

        val list = view.findViewById<RecyclerView>(R.id.rv_favorites)
        // The departure panel only becomes visible once departure data has arrived, so the test
        // polls for it instead of asserting at once.
        waitUntil("the favourite's next departure") {
            rows(list).firstOrNull()?.findViewById<View>(R.id.ll_favorite_info)?.visibility == View.VISIBLE
        }
        val card = rows(list)[0]
        assertEquals("Gare", card.findViewById<TextView>(R.id.tv_stop_name_fav).text.toString())
        // Gare is served by the metro M1 and the bus 2 in the stand-in's network
        assertTrue(card.findViewById<TextView>(R.id.tv_bus_number).text.toString() in setOf("M1", "2"))
        // The adapter counts one card per favourite plus the add card; the three-favourites test
        // shows that the add card is dropped there.
        assertEquals("one favourite and the add card", 2, list.adapter!!.itemCount)

        waitUntil("the traffic messages") { MessagesManager.messagesList.isNotEmpty() }

        // Drains the recorded gateway requests first, so the check below only counts requests made
        // after the 20 seconds of looper time; a stopEvents request then shows that the periodic
        // refresh fired.
        AppRun.drainGateway()
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS)
        waitUntil("the periodic refresh") { AppRun.gatewayRequests("/gateway/services/stopEvents").isNotEmpty() }

        // With no user, the login button leads to the login destination.
        view.findViewById<View>(R.id.btn_login).performClick()
        idle()
        assertEquals(R.id.loginFragment, AppRun.nav(activity).currentDestination?.id)
    }

    @Test
    fun aUserWithoutAFirstNameGetsTheHomePageWithTheLastNameInitial() {
        // The first name is an empty string, so the logged button must show the initial of the
        // last name (F from Favre), and the greeting must not print the word null.
        UserManagerTL.doLogin(UserTL(Login(access_token = "a", refresh_token = "r"),
            Customer(id = 1003, first_name = "", last_name = "Favre", details = Details(birthdate = "1985-02-01"))))
        val activity = AppRun.startMain()
        val view = AppRun.screen(activity).requireView()
        assertEquals("F", view.findViewById<TextView>(R.id.btn_logged).text.toString())
        assertFalse(view.findViewById<TextView>(R.id.tv_user_name).text.contains("null"))
    }

    @Test
    fun hidingASectionChangesTheHomePageAndIsKeptForTheGuest() {
        val activity = AppRun.startMain()
        val prefsScreen = hideTheTrafficInfo(activity)
        assertTrue(prefsScreen is HomeViewsPreferencesFragment)
        val save = prefsScreen.requireView().findViewById<View>(R.id.bt_app)
        assertTrue(save.isEnabled)
        // Saving writes the guest's section settings and returns to home, where the traffic
        // section is now GONE.
        save.performClick()
        idle()

        val home = AppRun.screen(activity)
        assertTrue(home is HomeFragment)
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.lytMessageInformation).visibility)
        // The keys end in _Guest because no one is logged in; with a default of true, this only
        // passes if false was actually written.
        assertFalse(AppRun.prefs().getBoolean("messagesInformation_Guest", true))
        // The stored order joins section keys with @@@; hiding info leaves it in the order string,
        // so only its visibility flag changes.
        assertEquals("fai@@@info@@@tab", AppRun.prefs().getString("HomeViewOrder_Guest", null))
    }

    @Test
    fun aSectionHiddenThenARowDraggedAwayAndBackCanStillBeSaved() {
        val activity = AppRun.startMain()
        val prefsScreen = hideTheTrafficInfo(activity)
        val list = prefsScreen.requireView().findViewById<RecyclerView>(R.id.rv_home_pref)
        val labels = labels(list)

        // the first row held, dragged below the second, then back to its place
        val first = rows(list)[0]
        // The touch point is a quarter of the row's width in and at its vertical middle; h, the
        // row height, sizes each move of the drag.
        val (x, y, h) = Triple(first.width / 4f, first.top + first.height / 2f, first.height.toFloat())
        // Every event of the gesture shares this down time, as events of one gesture must.
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // A second of looper time with the finger held down lets the long-press delay pass before
        // any move.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The moves are a 1 px nudge, then 1.6 row heights down (past the second row's middle),
        // then back to 0.3 heights above the start, and a release there; with y = 50 and h = 100
        // the finger goes to 51, 210 and 20.
        for ((action, to) in listOf(MotionEvent.ACTION_MOVE to y + 1, MotionEvent.ACTION_MOVE to y + 1.6f * h,
                MotionEvent.ACTION_MOVE to y - 0.3f * h, MotionEvent.ACTION_UP to y - 0.3f * h)) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, to, 0))
            rows(list)
        }
        idle()
        // The drag ends where it began, so the labels must match the ones read before it.
        assertEquals(labels, labels(list))

        val save = prefsScreen.requireView().findViewById<View>(R.id.bt_app)
        // Even after the drag, the save button must stay enabled, and saving must still record the
        // hidden section as hidden.
        assertTrue(save.isEnabled)
        save.performClick()
        idle()
        assertFalse(AppRun.prefs().getBoolean("messagesInformation_Guest", true))
    }

    @Test
    fun homeStacksTheSectionsInTheStoredOrder() {
        // commit() writes synchronously, so the order is stored before MainActivity reads it.
        AppRun.prefs().edit().putString("HomeViewOrder_Guest", "tab@@@fai@@@info").commit()
        val activity = AppRun.startMain()
        val view = AppRun.screen(activity).requireView()
        val parent = view.findViewById<ViewGroup>(R.id.lytParent)

        // The ids of lytParent's children, in layout order, show that the stored keys tab, fai and
        // info map to the departure board, lytZalririx and the message section.
        val order = (0 until parent.childCount).map { parent.getChildAt(it).id }
        assertEquals(listOf(R.id.lytTableauDeparts, R.id.lytZalririx, R.id.lytMessageInformation), order)
    }

    @Test
    fun threeFavouritesFillTheHomePageWithoutTheAddCard() {
        // The favourites are added as Port, Gare, Centre, so the third card must be Centre.
        listOf("L:1001" to "Port", "L:1002" to "Gare", "L:1003" to "Centre").forEach { (ref, name) -> FavoritesManager.addFavorite(stop(ref, name)) }
        val activity = AppRun.startMain()
        val view = AppRun.screen(activity).requireView()
        val list = view.findViewById<RecyclerView>(R.id.rv_favorites)
        // Waits on the third row, the last of the three to need its departure.
        waitUntil("the third favourite's next departure") {
            AppRun.row(list, 2).findViewById<View>(R.id.ll_favorite_info)?.visibility == View.VISIBLE
        }
        // Three favourites fill the carousel, so the add card is dropped while the see-more link
        // and the dots indicator are shown.
        assertEquals("three cards, no add card", 3, list.adapter!!.itemCount)
        assertEquals("Centre", AppRun.row(list, 2).findViewById<TextView>(R.id.tv_stop_name_fav).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.lyt_see_more_favorites).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.fav_dots_indicator).visibility)
    }
}
