/*
 * Exercises the account flows through MainActivity: logging in from the Menu tab, a refused
 * password, logging out, and the login renewed when the application's onCreate runs again. logIn
 * walks from the menu to the login form, sends the username and a given password, and waits for
 * the feedback sheet. The tests then use that sheet's message and cancel button. They read the
 * outcome from UserManagerTL, VoyagerManager and the encrypted and plain preferences.
 */
package com.android.losanna.ui.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.android.losanna.LosannaAppTL
import com.android.losanna.MainActivity
import com.android.losanna.R
import com.android.losanna.networking.error.TplError
import com.android.losanna.storing.AppPreferences
import com.android.losanna.ui.AppRun
import com.android.losanna.ui.AppRun.idle
import com.android.losanna.ui.AppRun.nav
import com.android.losanna.ui.AppRun.screen
import com.android.losanna.ui.AppRun.waitUntil
import com.android.losanna.ui.dialog.FeedbackBottomSheet
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.VoyagerManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Log in, log out, the login renewed at start, against the sign-in stand-in (user "demo",
 * password "demo-pass-1", customer Alex Martin).
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun setUp() {
        AppRun.onboarded()
        AppRun.servers()
    }

    private fun menu(activity: MainActivity) {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menuFragment
        idle()
    }

    /**
     * Returns the newest dialog Robolectric recorded, or null when there is none or it is another
     * kind of dialog.
     */
    private fun feedback(): FeedbackBottomSheet? = ShadowDialog.getLatestDialog() as? FeedbackBottomSheet

    /**
     * While no user is logged in, the menu's tv_disconnect entry leads to the login form, as the
     * assertion below checks.
     */
    private fun logIn(activity: MainActivity, password: String) {
        menu(activity)
        screen(activity).requireView().findViewById<View>(R.id.tv_disconnect).performClick()
        idle()
        assertEquals(R.id.loginFragment, nav(activity).currentDestination?.id)
        val form = screen(activity).requireView()
        AppRun.type(form.findViewById<EditText>(R.id.et_username), "demo")
        AppRun.type(form.findViewById<EditText>(R.id.et_password), password)
        form.findViewById<View>(R.id.btn_login).performClick()
        // The answer arrives asynchronously, and both success and refusal end in the feedback
        // sheet, so its showing is the signal to go on.
        waitUntil("the sign-in answer") { feedback()?.isShowing == true }
    }

    private fun message(sheet: FeedbackBottomSheet) = sheet.findViewById<TextView>(R.id.tv_feedback_message)!!.text.toString()

    @Test
    fun aUserLogsInFromTheMenuAndIsKeptInTheEncryptedPreferences() {
        val activity = AppRun.startMain()
        logIn(activity, "demo-pass-1")

        assertTrue(UserManagerTL.isUserLogged())
        // The greeting is built from the customer's first name.
        assertEquals("Bonjour Alex", message(feedback()!!))
        assertEquals("Martin", UserManagerTL.userTL?.lastName)
        assertTrue(UserManagerTL.userTL?.loginInfo?.access_token!!.isNotEmpty())
        // The user record sits under this key in the encrypted preferences and, as checked next,
        // not in the plain ones.
        assertTrue(AppPreferences.encryptedPref!!.getString("LosannaAPPTL_UserId", null)!!.contains("Alex"))
        assertFalse("not in the plain preferences", AppRun.prefs().contains("LosannaAPPTL_UserId"))
        // The login also adds exactly one voyager marked as the user, with the customer's first
        // name and birth date.
        val self = VoyagerManager.voyagerList.single { it.isUser }
        assertEquals("Alex", self.name)
        assertEquals("1990-04-12", self.birthDate.toString())

        // Closing the sheet returns to the menu.
        feedback()!!.findViewById<View>(R.id.btn_cancel)!!.performClick()
        idle()
        assertEquals(R.id.menuFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheAppsMessage() {
        val activity = AppRun.startMain()
        logIn(activity, "not-the-password")

        assertEquals(TplError.LOGIN_FAILED.description, message(feedback()!!))
        assertFalse(UserManagerTL.isUserLogged())
        assertEquals(R.id.loginFragment, nav(activity).currentDestination?.id)
        assertTrue("the form can be sent again", screen(activity).requireView().findViewById<View>(R.id.btn_login).isEnabled)
    }

    @Test
    fun aLoggedInUserLogsOutFromTheMenu() {
        val activity = AppRun.startMain()
        logIn(activity, "demo-pass-1")
        feedback()!!.findViewById<View>(R.id.btn_cancel)!!.performClick()
        idle()

        // the Menu tab now offers the logout
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.homeFragment
        idle()
        // Leaving the Menu tab and selecting it again shows the menu for the logged-in user, where
        // the same entry now leads to the logout screen.
        menu(activity)
        screen(activity).requireView().findViewById<View>(R.id.tv_disconnect).performClick()
        idle()
        assertEquals(R.id.logoutFragment, nav(activity).currentDestination?.id)
        screen(activity).requireView().findViewById<View>(R.id.btn_logout).performClick()
        // Logout is asynchronous, so the wait ends when UserManagerTL no longer reports a user.
        waitUntil("the sign-out answer") { !UserManagerTL.isUserLogged() }

        // Logging out removes the stored user record.
        assertNull(AppPreferences.encryptedPref!!.getString("LosannaAPPTL_UserId", null))
        feedback()!!.findViewById<View>(R.id.btn_cancel)!!.performClick()
        idle()
        assertEquals(R.id.menuFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun theLoginIsRenewedWhenTheAppStarts() {
        val activity = AppRun.startMain()
        logIn(activity, "demo-pass-1")
        // The first token is kept so the renewed one can be told apart from it.
        val first = UserManagerTL.userTL!!.loginInfo!!.access_token

        (AppRun.app as LosannaAppTL).onCreate()
        // Running the application's onCreate again starts the renewal asynchronously, so the test
        // waits until the token differs.
        waitUntil("the renewed token") { UserManagerTL.userTL?.loginInfo?.access_token != first }
        assertNotEquals(first, UserManagerTL.userTL!!.loginInfo!!.access_token)
        // The renewed token is also written into the stored user record.
        assertTrue(AppPreferences.encryptedPref!!.getString("LosannaAPPTL_UserId", null)!!
            .contains(UserManagerTL.userTL!!.loginInfo!!.access_token!!))
    }
}
