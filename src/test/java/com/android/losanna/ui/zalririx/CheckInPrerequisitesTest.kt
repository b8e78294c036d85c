/*
 * Drives MainActivity under Robolectric through what the check-in card needs before check-in: the
 * location permission, location turned on, and a saved payment card. It also covers the two
 * bottom-sheet prompts that follow the SDK login. Each test first shapes device and backend state
 * through CheckInRun.prepare, then calls signedIn, which logs in, marks the tutorial and terms as
 * done, starts the activity and waits for the SDK login. Assertions read the card's bindings, the
 * navigation destination, started intents and shared preferences. tearDown stops the SDK so the
 * next test builds its own.
 */
package com.android.losanna.ui.zalririx

import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import com.android.losanna.MainActivity
import com.android.losanna.R
import com.android.losanna.ui.AppRun
import com.android.losanna.ui.AppRun.idle
import com.android.losanna.ui.AppRun.nav
import com.android.losanna.ui.AppRun.waitUntil
import com.android.losanna.ui.location_disclosure.LocationDisclosureDialogFragment
import com.android.losanna.ui.zalririx.library.AppSession
import com.android.losanna.ui.zalririx.settings.ZalririxSettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The SwissPass and subscription prompts after the SDK login, the location prerequisites, and the card of a
 * user without a saved payment card.
 */
@RunWith(RobolectricTestRunner::class)
class CheckInPrerequisitesTest {

    /**
     * JUnit runs this after every test, failing ones included, so no test's SDK or WorkManager
     * reaches the next.
     */
    @After
    fun tearDown() = CheckInRun.shutDownSdk()

    private fun signedIn(username: String = "demo", password: String = "demo-pass-1"): MainActivity {
        CheckInRun.logIn(username, password)
        CheckInRun.setUpDone()
        val activity = AppRun.startMain()
        // Waiting on both the session user and the SDK-side login lets callers read the card and
        // the sheets without racing the login.
        waitUntil("the SDK login") { AppSession.user != null && ZalririxUserManager.isZalririxUserLogin() }
        return activity
    }

    /**
     * Returns null until a fragment with the tag exists and is added, so polling lambdas can write
     * `?.isResumed == true`.
     */
    private fun sheet(activity: MainActivity, tag: String) =
        AppRun.screen(activity).parentFragmentManager.findFragmentByTag(tag)?.takeIf { it.isAdded }

    @Test
    fun withoutLocationPermissionTheCardAsksForItAfterTheDisclosure() {
        // With located false, prepare sets no GPS fix and leaves the network provider alone; the
        // disclosure flag is left unaccepted.
        CheckInRun.prepare(located = false, disclosureAccepted = false)
        val activity = signedIn()
        val card = CheckInRun.card(activity)
        waitUntil("the location card") { card.zalririxGeoPermissionLayout.root.visibility == View.VISIBLE }
        assertEquals(View.GONE, card.zalririxEnableCard.visibility)

        // Counts relative to `before`, so a disclosure dialog already on screen does not skew the
        // check.
        fun disclosures() = activity.supportFragmentManager.fragments.filterIsInstance<LocationDisclosureDialogFragment>().size
        val before = disclosures()
        card.zalririxGeoPermissionLayout.btnZalririxGeo.performClick()
        idle()
        assertEquals("the disclosure first", before + 1, disclosures())
        // The first click must only show the disclosure and start no activity.
        assertNull(shadowOf(activity).nextStartedActivity)

        // commit writes synchronously, so the next click already sees the accepted disclosure.
        AppRun.prefs().edit().putBoolean("disclosure_user_accepted", true).commit()
        card.zalririxGeoPermissionLayout.btnZalririxGeo.performClick()
        idle()
        val settings: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The intent points at this app's own package in the system app-details settings.
        assertEquals("package:com.android.losanna", settings.dataString)
    }

    @Test
    fun withLocationOffTheCardOpensTheLocationSettingsResolution() {
        CheckInRun.prepare()
        val locationManager = AppRun.app.getSystemService(LocationManager::class.java)
        // Location is switched off after prepare has placed the device and before the activity
        // starts, so the card sees location off from the outset.
        shadowOf(locationManager).setLocationEnabled(false)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val activity = signedIn()
        val card = CheckInRun.card(activity)
        waitUntil("the location card") { card.zalririxGeoPermissionLayout.root.visibility == View.VISIBLE }

        card.zalririxGeoPermissionLayout.btnZalririxGeo.performClick()
        // The click raises an IntentSender resolution first; the started settings activity is
        // checked only after that.
        waitUntil("the resolution") { shadowOf(activity).lastIntentSenderRequest != null }
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun aUserWithoutSavedCardGetsTheNoPaymentCardLeadingToThePaymentScreen() {
        CheckInRun.prepare()
        // "junior" has no saved payment card.
        val activity = signedIn("junior", "junior-pass-2")
        val card = CheckInRun.card(activity)
        waitUntil("the no-payment card") { card.zalririxNoPaymentLayout.root.visibility == View.VISIBLE }
        assertEquals(View.GONE, card.zalririxEnableCard.visibility)

        card.zalririxNoPaymentLayout.btnZalririxPayment.performClick()
        idle()
        assertEquals(R.id.zalririxPaymentFragment, nav(activity).currentDestination?.id)
        // The payment screen receives fromHome = true.
        assertTrue(nav(activity).currentBackStackEntry!!.arguments!!.getBoolean("fromHome"))
    }

    @Test
    fun withoutSwissPassTheUserIsOfferedItThenASubscriptionWhichOpensThePasses() {
        CheckInRun.prepare()
        val activity = signedIn()
        waitUntil("the SwissPass prompt") { sheet(activity, "BottomSheetInsertCkm")?.isResumed == true }

        // Choosing "never" stores the Ckm flag under a key suffixed with the customer id.
        sheet(activity, "BottomSheetInsertCkm")!!.requireView().findViewById<View>(R.id.btn_never_ckm).performClick()
        idle()
        assertTrue(AppRun.prefs().getBoolean("FlagInsertCkmManually 1001", false))
        // The subscription prompt follows only after the Ckm prompt is dismissed.
        waitUntil("the subscription prompt") { sheet(activity, "BottomSheetInsertAbonnement")?.isResumed == true }

        sheet(activity, "BottomSheetInsertAbonnement")!!.requireView().findViewById<View>(R.id.btn_oui_abonnement).performClick()
        idle()
        assertTrue(AppRun.screen(activity) is ZalririxSettingsFragment)
        // Accepting opens the settings screen but leaves the flag false, so the prompt can come
        // back another time.
        assertFalse("asked again another time", AppRun.prefs().getBoolean("FlagInsertAbonnement 1001", false))
    }
}
