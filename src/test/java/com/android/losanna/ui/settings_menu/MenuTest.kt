/*
 * Drives the Menu tab of MainActivity under Robolectric and checks where each row leads: info
 * pages in the full-page web view, the shop page with the logged-in user's SSO cookie, the partner
 * app or its store listing, the settings switches and link, and the legal pages. Each test builds
 * state first (login, followed lines, installed packages, disclosure answer) and only then calls
 * menu(), which starts the activity and selects the tab. The private helpers share one pattern:
 * act on the current screen, then idle() so navigation and fragment results settle before anything
 * is asserted. Web view checks read the URL the shadow recorded as last loaded, and payment checks
 * call the web view client's URL override directly.
 */
package com.android.losanna.ui.settings_menu

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import com.android.losanna.MainActivity
import com.android.losanna.R
import com.android.losanna.model.UserTL
import com.android.losanna.model.lines.Line
import com.android.losanna.model.login.Login
import com.android.losanna.model.login.Customer
import com.android.losanna.model.login.Details
import com.android.losanna.model.login.SSOCookie
import com.android.losanna.ui.AppRun
import com.android.losanna.ui.AppRun.idle
import com.android.losanna.ui.AppRun.nav
import com.android.losanna.ui.AppRun.screen
import com.android.losanna.ui.location_disclosure.LocationDisclosureDialogFragment
import com.android.losanna.utils.NotificationsManager
import com.android.losanna.utils.UserManagerTL
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import java.io.File
import java.io.FileNotFoundException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The info web pages, the partner app, the settings, the legal pages, from the Menu tab. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    /**
     * Runs AppRun's onboarded and servers setup before every test, so each test may change that
     * state again (as the disclosure test does) before it starts the activity.
     */
    @Before
    fun setUp() {
        AppRun.onboarded()
        AppRun.servers()
    }

    private fun menu(): MainActivity {
        val activity = AppRun.startMain()
        // Selecting the bottom navigation item does the same as tapping the Menu tab, and the
        // assertion after idle() makes the test fail early if the tab did not lead to
        // menuFragment.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menuFragment
        idle()
        assertEquals(R.id.menuFragment, nav(activity).currentDestination?.id)
        return activity
    }

    private fun click(activity: MainActivity, id: Int) {
        // The view is looked up on whatever fragment is current, so the caller must already be on
        // the screen that holds the id; idle() then lets the resulting navigation run.
        screen(activity).requireView().findViewById<View>(id).performClick()
        idle()
    }

    /** The page the web view was given. */
    /** The payment registration page, whose result, once it closes, goes to [onResult]. */
    private fun openPaymentPage(activity: MainActivity, onResult: (String?) -> Unit): WebView {
        // The payment page is opened by navigating straight to the web view destination with
        // scripts and redirects allowed, not through a menu row.
        nav(activity).navigate(R.id.fullPageWebViewFragment, bundleOf("url" to "http://127.0.0.1:18080/register/1", "allowJS" to true, "redirect" to true))
        idle()
        val page = screen(activity)
        // The listener is registered on the page's parent fragment manager under "webViewBundle"
        // only after the page exists, so it must be in place before the client's override is
        // called, or the result would have no receiver.
        page.parentFragmentManager.setFragmentResultListener("webViewBundle", activity) { _, bundle -> onResult(bundle.getString("result")) }
        return page.requireView().findViewById(R.id.webview)
    }

    private fun loaded(activity: MainActivity): String {
        assertEquals(R.id.fullPageWebViewFragment, nav(activity).currentDestination?.id)
        val web = screen(activity).requireView().findViewById<WebView>(R.id.webview)
        assertTrue("scripts allowed", web.settings.javaScriptEnabled)
        // The shadow keeps the URL last given to loadUrl, so this is the page the fragment asked
        // for, not one the web view actually fetched.
        return shadowOf(web).lastLoadedUrl
    }

    private fun back(activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    @Test
    fun eachInfoRowOpensItsPageInTheWebView() {
        val activity = menu()
        val pages = mapOf(
            R.id.lyt_sms to "https://www.transit-network.example/abos_et_billets/billets/billet-sms-456/?data-only=1",
            R.id.lyt_comps to "https://shop.transit-network.example/",
            R.id.lyt_reseau to "https://www.transit-network.example/voyager/plans/?data-only=1",
            R.id.lyt_faq to "https://mon-espace.transit-network.example/fr/faq/index/index",
            R.id.lyt_contact to "https://www.transit-network.example/contact/?data-only=1",
            R.id.lyt_found to "https://www.transit-network.example/contact/objets-perdus/?data-only=1",
        )
        // Each row is followed by a back press and a check for menuFragment, because the next
        // click looks up its row on the current screen and would fail on the web view page.
        for ((row, url) in pages) {
            click(activity, row)
            assertEquals(url, loaded(activity))
            back(activity)
            assertEquals(R.id.menuFragment, nav(activity).currentDestination?.id)
        }
    }

    @Test
    fun theShopPageCarriesTheLoggedInUsersSsoCookie() {
        // The login must come before menu() so that the shop row already sees a user when the menu
        // builds its URL; the expected URL appends the cookie as a query parameter named after the
        // cookie's name, giving "?TLSSOPRODUCTION=cookie-42".
        UserManagerTL.doLogin(
            UserTL(
                Login(access_token = "a", refresh_token = "r",
                    sso_cookie = SSOCookie("TLSSOPRODUCTION", "/", "transit.example", true, true, 3600f, "cookie-42", 1001)),
                Customer(id = 1001, first_name = "Alex", last_name = "Martin", details = Details(birthdate = "1990-04-12"))
            )
        )
        val activity = menu()
        click(activity, R.id.lyt_comps)
        assertEquals("https://shop.transit-network.example/?TLSSOPRODUCTION=cookie-42", loaded(activity))
    }

    @Test
    fun aPaymentPagesReturnAddressClosesThePageWithItsResult() {
        val activity = menu()
        var result: String? = null
        val web = openPaymentPage(activity) { result = it }
        val client = shadowOf(web).webViewClient
        // The registration page's own URL returns false, so it loads inside the web view, while
        // the localhost add_payment address returns true and ends the page.
        assertFalse("other pages load in place", client.shouldOverrideUrlLoading(web, request("http://127.0.0.1:18080/register/1")))
        assertTrue(client.shouldOverrideUrlLoading(web, request("http://localhost/add_payment?action=success")))
        // The fragment result and the pop back to the menu only show up after idle(); here the
        // address's action value "success" becomes the result.
        idle()
        assertEquals("success", result)
        assertEquals(R.id.menuFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun aTwintPageOnADeviceWithoutTwintClosesWithAnError() {
        val activity = menu()
        // With activity checking on, Robolectric makes startActivity throw when no installed
        // activity resolves the intent, which stands for a device lacking the payment app the
        // intent URL names.
        shadowOf(AppRun.app).checkActivities(true)
        var result: String? = null
        val web = openPaymentPage(activity) { result = it }
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web,
            request("intent://pay#Intent;action=ch.twint.action.TWINT_PAYMENT;S.code=42;end")))
        idle()
        // The unresolvable intent still closes the page, with "error" as its result instead of a
        // value read from the URL.
        assertEquals("error", result)
        assertEquals(R.id.menuFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun thePartnerAppOpensItsStoreListingWhenItIsNotInstalled() {
        val activity = menu()
        click(activity, R.id.lyt_tl_club)
        // No package is registered in this test, so the tap must fall back to starting a view of
        // the market URI for the partner app's package.
        assertEquals(Uri.parse("market://details?id=ch.tl.tlmobile"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun thePartnerAppIsStartedWhenItIsInstalled() {
        val club = ComponentName("ch.tl.tlmobile", "ch.tl.tlmobile.MainActivity")
        shadowOf(AppRun.app.packageManager).apply {
            // Registering the activity with a MAIN and LAUNCHER filter lets the package manager
            // resolve a launcher activity for the package, which the menu then starts instead of
            // the store listing.
            addActivityIfNotPresent(club)
            addIntentFilterForActivity(club, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val activity = menu()
        click(activity, R.id.lyt_tl_club)
        assertEquals(club, shadowOf(activity).nextStartedActivity.component)
    }

    @Test
    fun theSettingsPushSwitchTurnsEveryFollowedLineOff() {
        // Following a line before the activity starts makes the push switch show as on, which the
        // assertion on isChecked relies on.
        NotificationsManager.addNotificationLine(Line(lineName = "2", lineRef = "TL:2"), AppRun.app)
        val activity = menu()
        click(activity, R.id.tv_settings)
        assertEquals(R.id.settingsFragment, nav(activity).currentDestination?.id)
        val push = screen(activity).requireView().findViewById<SwitchCompat>(R.id.sc_push)
        assertTrue(push.isChecked)
        push.performClick()
        idle()
        assertFalse(NotificationsManager.getAllNotificationsOn())
        // The line's own status is compared with false, not with a null meaning unknown, so the
        // switch must have turned off the followed line explicitly.
        assertEquals(false, NotificationsManager.checkLineNotificationStatus("2"))
        assertFalse(push.isChecked)
        // Firebase Messaging's queue of topic operations for its servers, read from its own preferences file on each
        // check: Firebase keeps the preferences object of the class's first test, and a second object made here would
        // read the file once and miss a later write (a missing or half-written file counts as not yet)
        val topics = File(FirebaseApp.getInstance().applicationContext.dataDir, "shared_prefs/com.google.android.gms.appid.xml")
        AppRun.waitUntil("the line's topic unsubscribed") {
            // A missing file reads as empty text, so the pattern finds no queue and the wait goes
            // on instead of failing.
            val queue = Regex("<string name=\"topic_operation_queue\">([^<]*)</string>").find(try { topics.readText() } catch (e: FileNotFoundException) { "" })
            // Only the last queued operation for this line's topic counts: a queue
            // "S!ch.tl.tl-2,U!ch.tl.tl-2" passes, while "U!ch.tl.tl-2,S!ch.tl.tl-2" keeps waiting.
            queue?.groupValues?.get(1)?.split(",")?.lastOrNull { it.endsWith("!ch.tl.tl-2") } == "U!ch.tl.tl-2"
        }
    }

    @Test
    fun theLocationSwitchOpensTheAppsSystemSettingsOnceTheDisclosureIsAccepted() {
        val activity = menu()
        click(activity, R.id.tv_settings)
        // setUp leaves the disclosure accepted, so the switch goes straight to the system's app
        // details screen for this package.
        click(activity, R.id.sc_geo)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertEquals(Uri.parse("package:com.android.losanna"), started.data)
    }

    @Test
    fun withTheDisclosureUnansweredTheLocationSwitchAsksFirstAndADenialLeavesItOff() {
        // Calling onboarded again overrides setUp's state with the disclosure left unanswered,
        // before the activity reads it.
        AppRun.onboarded(disclosureAccepted = false)
        val activity = menu()
        click(activity, R.id.tv_settings)
        val geo = screen(activity).requireView().findViewById<SwitchCompat>(R.id.sc_geo)
        click(activity, R.id.sc_geo)
        // single() fails if the dialog was not shown or was shown twice.
        val disclosure = activity.supportFragmentManager.fragments.single { it is LocationDisclosureDialogFragment }
        disclosure.requireView().findViewById<View>(R.id.button_disclosure_deny).performClick()
        idle()
        assertFalse(geo.isChecked)
        assertNull("no system settings", shadowOf(activity).nextStartedActivity)
        // The default passed is true, so the assertion only passes if the denial actually wrote
        // false to the preference.
        assertFalse(AppRun.prefs().getBoolean(SettingsFragment.GEO_PREF, true))
    }

    @Test
    fun theSettingsLinkOpensTheTrafficMessages() {
        val activity = menu()
        click(activity, R.id.tv_settings)
        val span = screen(activity).requireView().findViewById<TextView>(R.id.tv_span)
        val text = span.text as Spanned
        // single() requires exactly one clickable span in the settings text, and the next
        // assertion ties it to the messages link string.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals(activity.getString(R.string.SETTINGS_MESSAGES_SPAN),
            text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
        // The span is clicked directly with its own view, since performClick on the TextView would
        // not pick a span position.
        link.onClick(span)
        idle()
        assertEquals(R.id.messagesListFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun theLegalPagesOpenFromTheConditionsScreen() {
        val activity = menu()
        click(activity, R.id.tv_conds)
        assertEquals(R.id.condsFragment, nav(activity).currentDestination?.id)
        val pages = mapOf(
            R.id.lyt_conds to "https://transit.example/app/cgu",
            R.id.lyt_regl to "https://www.transit.example/app/concours",
            R.id.lyt_decla to "https://www.transit.example/app/lpd",
        )
        // Unlike the info rows, no check for condsFragment follows each back press; the next click
        // still needs that screen to find its row.
        for ((row, url) in pages) {
            click(activity, row)
            assertEquals(url, loaded(activity))
            back(activity)
        }
    }

    /**
     * A main-frame GET with a gesture and no redirect, carrying no headers, which is all the
     * override is given to decide on besides the URL.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
