/*
 * Starts SplashActivity under Robolectric and follows the splash timer and the first-run
 * onboarding. That path covers the two pager pages, then the location disclosure, which records
 * onboarding as finished and starts MainActivity whether it is accepted or denied. splashNav reads
 * the current destination of the splash navigation graph, and the looper is moved forward by hand
 * for the timed steps. One test instead reads the launcher's flags from the package manager.
 */
package com.android.losanna.ui

import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import com.android.losanna.MainActivity
import com.android.losanna.R
import com.android.losanna.SplashActivity
import com.android.losanna.ui.AppRun.idle
import com.android.losanna.ui.AppRun.prefs
import com.android.losanna.ui.location_disclosure.LocationDisclosureDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Launch and first-run onboarding, from the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    /**
     * The splash NavHostFragment sits in the splash_fragments container; the cast throws if some
     * other fragment is there.
     */
    private fun splashNav(activity: SplashActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.splash_fragments) as NavHostFragment).navController

    @Test
    fun launcherOpensTheHomeActivityAfterTheSplashOnceOnboardingIsDone() {
        AppRun.onboarded()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(R.id.splashFragment, splashNav(splash).currentDestination?.id)

        // After 2.9 seconds no activity has started yet, and 0.2 seconds more (3.1 in all) starts
        // one, so the splash delay falls between the two.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS)
        assertNull(shadowOf(splash).nextStartedActivity)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)

        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun theLauncherLeavesTheTaskOnceItHasOpenedTheNextScreen() {
        val launcher = AppRun.app.packageManager.getActivityInfo(ComponentName(AppRun.app, SplashActivity::class.java), 0)
        // With FLAG_NO_HISTORY, Android removes the launcher from the task once it has started the
        // next activity, so Back from home does not return to it.
        assertTrue("Back from home leaves the app", launcher.flags and ActivityInfo.FLAG_NO_HISTORY != 0)
    }

    @Test
    fun firstRunGoesThroughBothPagesAndTheDisclosureBeforeHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Without AppRun.onboarded(), three seconds of splash lead to the onboarding page instead
        // of to MainActivity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        idle()
        assertEquals(R.id.onBoardingFragment, splashNav(splash).currentDestination?.id)

        val button = splash.findViewById<Button>(R.id.btn_view_pager)
        button.performClick()
        idle()
        // After the first tap the button shows the start label, so the second tap leaves the
        // pager.
        assertEquals(splash.getString(R.string.welcome_start_commencer), button.text.toString())
        button.performClick()
        idle()

        val disclosure = splash.supportFragmentManager.fragments.filterIsInstance<LocationDisclosureDialogFragment>().single()
        // Onboarding is not recorded until the disclosure has been answered.
        assertFalse(prefs().contains("LosannaAPPTL_onBoardingFinished"))
        disclosure.requireView().findViewById<Button>(R.id.button_disclosure_accept).apply {
            isEnabled = true // the text fits without scrolling on a real screen; Robolectric lays out no height
            performClick()
        }
        idle()

        assertTrue(prefs().getBoolean("disclosure_user_accepted", false))
        // Accepting stores both flags and starts MainActivity.
        assertTrue(prefs().contains("LosannaAPPTL_onBoardingFinished"))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun aDeniedDisclosureStillFinishesOnboardingButKeepsLocationUnasked() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        idle()
        val button = splash.findViewById<Button>(R.id.btn_view_pager)
        button.performClick(); idle()
        button.performClick(); idle()

        splash.findViewById<Button>(R.id.button_disclosure_deny).performClick()
        idle()

        // The default is true, so only a stored false passes: the denial is recorded, yet
        // onboarding still counts as finished and home still starts.
        assertFalse(prefs().getBoolean("disclosure_user_accepted", true))
        assertTrue(prefs().contains("LosannaAPPTL_onBoardingFinished"))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
