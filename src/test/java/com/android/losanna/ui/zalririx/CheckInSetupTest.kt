/*
 * Runs the check-in setup on the home card under Robolectric, from a tap on the card's start
 * layout to the SDK sign-in. Tests click real views and run the main looper with idle(). Where the
 * app answers later, such as the sign-in reply, the terms sheet or the SDK login, they poll with
 * waitUntil instead. CheckInRun.prepare() runs before every test and CheckInRun.shutDownSdk()
 * after it. The terms sheet is always looked up afresh through cguSheet, since its dialog can
 * close or belong to an activity that rotation replaced.
 */
package com.android.losanna.ui.zalririx

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.android.losanna.MainActivity
import com.android.losanna.R
import com.android.losanna.ui.AppRun
import com.android.losanna.ui.AppRun.idle
import com.android.losanna.ui.AppRun.nav
import com.android.losanna.ui.AppRun.screen
import com.android.losanna.ui.AppRun.waitUntil
import com.android.losanna.ui.HomeFragment
import com.android.losanna.ui.dialog.FeedbackBottomSheet
import com.android.losanna.ui.zalririx.cgu.BottomSheetCgu
import com.android.losanna.ui.zalririx.cgu.ZalririxCgu
import com.android.losanna.ui.zalririx.library.AppSession
import com.android.losanna.ui.zalririx.tutorial.ZalririxTutorialFragment
import com.android.losanna.utils.UserManagerTL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Setting up check-in from the home card: tutorial, login, terms sheet, SDK login. */
@RunWith(RobolectricTestRunner::class)
class CheckInSetupTest {

    @Before
    fun setUp() = CheckInRun.prepare()

    @After
    fun tearDown() = CheckInRun.shutDownSdk()

    /**
     * The safe cast yields null both when no dialog is shown and when another dialog is on top,
     * and tests assert on that null to show the sheet has closed.
     */
    private fun cguSheet(activity: MainActivity): BottomSheetCgu? = AppRun.dialog(activity) as? BottomSheetCgu

    @Test
    fun aGuestGoesThroughTheTutorialLoginAndTermsAndTheCardSignsInToTheSdk() {
        val activity = AppRun.startMain()
        val card = CheckInRun.card(activity)
        assertEquals(View.VISIBLE, card.zalririxStartLayout.root.visibility)

        card.zalririxStartLayout.llConfig.performClick()
        idle()
        val tutorial = screen(activity)
        assertTrue(tutorial is ZalririxTutorialFragment)
        // Each click moves the tutorial's pager on, and after the third one the guest's tutorial
        // flag is set and navigation lands on the login form.
        repeat(3) { tutorial.requireView().findViewById<View>(R.id.button_view_pager).performClick(); idle() }
        assertTrue("seen as guest", ZalririxUserManager.isZalririxTutorialViewedGuest())
        assertEquals(R.id.loginFragment, nav(activity).currentDestination?.id)

        val form = screen(activity).requireView()
        AppRun.type(form.findViewById<EditText>(R.id.et_username), "demo")
        AppRun.type(form.findViewById<EditText>(R.id.et_password), "demo-pass-1")
        form.findViewById<View>(R.id.btn_login).performClick()
        // The sign-in answer arrives asynchronously, so one idle() is not enough: the test waits
        // for the feedback sheet to show, then dismisses it through its cancel button to get back
        // to home.
        waitUntil("the sign-in answer") { (ShadowDialog.getLatestDialog() as? FeedbackBottomSheet)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as FeedbackBottomSheet).findViewById<View>(R.id.btn_cancel)!!.performClick()
        idle()
        assertTrue(screen(activity) is HomeFragment)
        // Signing in carries the tutorial seen as a guest over to the logged-in user, so the
        // tutorial is not shown a second time.
        assertTrue("the guest's tutorial is the user's now", ZalririxUserManager.isZalririxTutorialViewed())

        // No extra click is needed here, because the terms sheet opens by itself once the user is
        // back on home after signing in.
        waitUntil("the terms sheet") { cguSheet(activity)?.isResumed == true }
        cguSheet(activity)!!.requireView().findViewById<View>(R.id.cgu_checkbox).performClick()
        idle()
        // Ticking the checkbox is the acceptance, and the date saved with it must equal
        // CheckInRun.CGU_DATE.
        assertTrue(ZalririxCgu.cguAccpeted)
        assertEquals(CheckInRun.CGU_DATE, ZalririxCgu.getCguDate())

        // The SDK login counts as done only when both the session user and the user-login flag are
        // set, and the client's authState then reads AUTHORIZED.
        waitUntil("the SDK login") { AppSession.user != null && ZalririxUserManager.isZalririxUserLogin() }
        assertEquals("AUTHORIZED", CheckInRun.client(activity).authState.value)
        waitUntil("the swipe card") { CheckInRun.card(activity).zalririxEnableCard.visibility == View.VISIBLE }
        // Once signed in, the card swaps its start layout (gone) for the swipe card (visible).
        assertEquals(View.GONE, CheckInRun.card(activity).zalririxStartLayout.root.visibility)
    }

    @Test
    fun refusingTheTermsLeavesTheCardToSetUpAndNoSdkLogin() {
        // The user is logged in and has seen the tutorial before the activity starts, so a tap on
        // the card goes straight to the terms sheet.
        CheckInRun.logIn()
        ZalririxUserManager.setZalririxTutorialViewed(true)
        val activity = AppRun.startMain()

        CheckInRun.card(activity).zalririxStartLayout.llConfig.performClick()
        waitUntil("the terms sheet") { cguSheet(activity)?.isResumed == true }
        val text = cguSheet(activity)!!.requireView().findViewById<TextView>(R.id.cgu_text).text.toString()
        // A first-time request shows the plain terms text, unlike the renewal text checked in the
        // last test.
        assertEquals(activity.getString(R.string.cgu_text), text)
        cguSheet(activity)!!.requireView().findViewById<View>(R.id.btn_annuler).performClick()
        idle()

        // Cancelling closes the sheet and leaves no acceptance, no pending request to show it and
        // no SDK user, so the card still offers setup.
        assertNull(cguSheet(activity))
        assertFalse(ZalririxCgu.cguAccpeted)
        assertFalse(ZalririxCgu.requestShow)
        assertNull(AppSession.user)
        assertEquals(View.VISIBLE, CheckInRun.card(activity).zalririxStartLayout.root.visibility)
    }

    @Test
    fun theTermsSheetOpenWhileTheDeviceRotatesClosesAndTheCardOpensItAgain() {
        CheckInRun.logIn()
        ZalririxUserManager.setZalririxTutorialViewed(true)
        var activity = AppRun.startMain()
        CheckInRun.card(activity).zalririxStartLayout.llConfig.performClick()
        waitUntil("the terms sheet") { cguSheet(activity)?.isResumed == true }

        // rotate returns a new activity, so the variable is reassigned. The open sheet does not
        // come back on the new activity, and a tap on the new card has to open it again.
        activity = AppRun.rotate(activity)
        assertNull(cguSheet(activity))
        CheckInRun.card(activity).zalririxStartLayout.llConfig.performClick()
        waitUntil("the terms sheet again") { cguSheet(activity)?.isResumed == true }
    }

    @Test
    fun termsAcceptedInAnOlderVersionAreAskedAgainAsRenewed() {
        CheckInRun.logIn()
        ZalririxUserManager.setZalririxTutorialViewed(true)
        // A stored acceptance whose date differs from CheckInRun.CGU_DATE makes the sheet open at
        // start without any tap, with the renewal text, and the old acceptance is cleared.
        ZalririxCgu.saveCgu("2023-01-01T00:00:00+00:00", true)
        val activity = AppRun.startMain()

        waitUntil("the terms sheet") { cguSheet(activity)?.isResumed == true }
        val text = cguSheet(activity)!!.requireView().findViewById<TextView>(R.id.cgu_text).text.toString()
        assertEquals(activity.getString(R.string.cgu_text_refresh), text)
        assertFalse("the old acceptance is dropped", ZalririxCgu.cguAccpeted)

        cguSheet(activity)!!.requireView().findViewById<View>(R.id.cgu_checkbox).performClick()
        idle()
        // Accepting again replaces the stored date with the current one, and the user stays logged
        // in to the app.
        assertEquals(CheckInRun.CGU_DATE, ZalririxCgu.getCguDate())
        assertTrue(UserManagerTL.isUserLogged())
    }
}
