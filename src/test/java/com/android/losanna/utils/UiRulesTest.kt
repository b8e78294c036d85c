/*
 * Checks the navigation helpers and the one-shot values on a bare FragmentActivity, with a
 * NavHostFragment whose graph is built in code rather than from the app's navigation resource.
 * navigation() adds three plain Fragment destinations and makes the host the primary navigation
 * fragment, so screen() can read the shown fragment from the host's child manager. Fragment
 * transactions run on the main looper, so each navigation step is followed by idle() before the
 * current screen is read. Event and SingleLiveEvent are checked without navigation, with the
 * activity as lifecycle owner.
 */
package com.android.losanna.utils

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.android.losanna.R
import com.android.losanna.ui.view_models.SingleLiveEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rules the screens rest on: going back pops one screen and says false once nothing is left
 * to pop (the messages screen then swaps in the main graph), backToHome keeps home, a route the
 * current screen doesn't know is dropped, and one-shot values (Event, SingleLiveEvent) are handed
 * out once.
 */
@RunWith(RobolectricTestRunner::class)
class UiRulesTest {

    /**
     * The activity is created and set up when the test class is instantiated, so every test gets
     * it already resumed.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** Home, maps and favourites as plain screens, home first. */
    private fun navigation(): NavController {
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController
        val screens = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        // The graph holds destinations only and no actions, so an action id such as
        // action_homeFragment_to_mapsFragment is unknown to every screen here.
        nav.graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            for (id in listOf(R.id.homeFragment, R.id.mapsFragment, R.id.favoritesFragment)) {
                addDestination(screens.createDestination().apply { this.id = id; setClassName(Fragment::class.java.name) })
            }
            setStartDestination(R.id.homeFragment)
        }
        idle()
        return nav
    }

    /**
     * Reads the shown screen from the host's child manager and throws if no screen is shown yet,
     * which is why callers idle() before reading it.
     */
    private fun NavController.screen(): Fragment =
        (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun goBackPopsOneScreenAndSaysWhenNothingIsLeft() {
        val nav = navigation()
        nav.navigate(R.id.mapsFragment)
        nav.navigate(R.id.favoritesFragment)
        idle()

        // Back stack home, maps, favourites: the first goBack returns to maps and the second to
        // home. The third finds nothing left to pop and returns false.
        assertTrue(goBack(nav.screen()))
        assertEquals(R.id.mapsFragment, nav.currentDestination?.id)
        idle()
        assertTrue(nav.screen().goBack())
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
        idle()
        assertFalse(nav.screen().goBack())
    }

    @Test
    fun backToHomeKeepsHomeAsTheOnlyScreen() {
        val nav = navigation()
        nav.navigate(R.id.mapsFragment)
        nav.navigate(R.id.favoritesFragment)
        idle()

        backToHome(nav.screen())
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
        // currentBackStack begins with the graph's own entry, so drop(1) leaves the screen
        // destinations alone, and home must be the only one.
        assertEquals(listOf(R.id.homeFragment), nav.currentBackStack.value.map { it.destination.id }.drop(1))
    }

    @Test
    fun safeNavigateFollowsKnownRoutesAndDropsUnknownOnes() {
        val nav = navigation()
        // The action id is not defined for home in this graph, so safeNavigate drops the route and
        // home stays shown, whereas a plain destination id is followed.
        safeNavigate(nav.screen(), ActionOnlyNavDirections(R.id.action_homeFragment_to_mapsFragment))
        idle()
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)

        safeNavigate(nav.screen(), ActionOnlyNavDirections(R.id.mapsFragment))
        idle()
        assertEquals(R.id.mapsFragment, nav.currentDestination?.id)
    }

    @Test
    fun oneShotValuesAreHandedOutOnce() {
        val event = Event("sheet")
        assertEquals("sheet", event.getContentIfNotHandled())
        assertNull(event.getContentIfNotHandled())

        val live = SingleLiveEvent<String>()
        val first = mutableListOf<String?>()
        live.observe(activity, Observer { first += it })
        live.value = "error"
        assertEquals(listOf("error"), first)

        // A view created again observes afresh: the error already shown isn't replayed to it.
        val second = mutableListOf<String?>()
        live.observe(activity, Observer { second += it })
        assertEquals(emptyList<String>(), second)

        // A new value is handed out once again, to one observer.
        live.value = "next error"
        // The lists are joined because only the total is checked: the new value must reach exactly
        // one of the two observers, whichever it is.
        assertEquals(listOf("error", "next error"), first + second)
    }
}
