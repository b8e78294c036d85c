/*
 * Walks the screens reached from the check-in card's menu in a running MainActivity. These are the
 * journey and invoice history, registering a payment method through a billing web page, class and
 * pass settings, and the pass form's date sheet. menu opens the card's menu and taps a row,
 * passTypes builds on it to reach the pass types, and sheet finds the topmost attached
 * BottomSheetZalririxCommon. Backend state is shaped directly through CheckInRun and SdkDevice.
 * Assertions read views, navigation destinations and the billing backend's records, and waitUntil
 * polls wherever the SDK or network answers asynchronously.
 */
package com.android.losanna.ui.zalririx

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.DatePicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.MainActivity
import com.android.losanna.R
import com.android.losanna.databinding.CellZalririxHistoryBinding
import com.android.losanna.testing.SdkDevice
import com.android.losanna.ui.AppRun
import com.android.losanna.ui.AppRun.idle
import com.android.losanna.ui.AppRun.nav
import com.android.losanna.ui.AppRun.rows
import com.android.losanna.ui.AppRun.screen
import com.android.losanna.ui.AppRun.waitUntil
import com.android.losanna.ui.zalririx.history.ZalririxHistoryFragment
import com.android.losanna.ui.zalririx.library.AppSession
import com.android.losanna.ui.zalririx.settings.BottomSheetZalririxCommon
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Journey and payment history, the payment method for billing, class and passes, from the card's menu. */
@RunWith(RobolectricTestRunner::class)
class CheckInScreensTest {

    /**
     * Uses prepare's defaults, so the device has a location fix and the disclosure is accepted.
     */
    @Before
    fun setUp() = CheckInRun.prepare()

    @After
    fun tearDown() = CheckInRun.shutDownSdk()

    private fun signedIn(): MainActivity {
        CheckInRun.logIn()
        CheckInRun.setUpDone()
        val activity = AppRun.startMain()
        // Waits only for AppSession.user; each screen then polls for the data it needs.
        waitUntil("the SDK login") { AppSession.user != null }
        return activity
    }

    /** The card's menu, then its row [row]: 0 history, 1 payment, 2 settings, 3 tutorial. */
    private fun menu(activity: MainActivity, row: Int) {
        CheckInRun.card(activity).btnZalririxMenu.performClick()
        idle()
        // Asserts the menu destination before indexing its rows, so a wrong screen fails here
        // rather than on a missing row.
        assertEquals(R.id.zalririxMenuFragment, nav(activity).currentDestination?.id)
        rows(screen(activity).requireView().findViewById(R.id.rv_zalririx_menu))[row].performClick()
        idle()
    }

    /** The settings' add tile, then the pass types it lists. */
    private fun passTypes(activity: MainActivity): RecyclerView {
        menu(activity, 2)
        val passes = screen(activity).requireView().findViewById<RecyclerView>(R.id.rv_cartes_abonnement)
        // With no pass stored, the list holds only the add tile, so its count is 1.
        waitUntil("the add tile") { passes.adapter?.itemCount == 1 }
        rows(passes)[0].findViewById<View>(R.id.card_add_abonn).performClick()
        idle()
        val types = screen(activity).requireView().findViewById<RecyclerView>(R.id.rv_all_type_abonn)
        // The pass-type list is ready once all three types are bound.
        waitUntil("the pass types") { types.adapter?.itemCount == 3 }
        return types
    }

    /**
     * lastOrNull picks the most recently added sheet that is still attached, or null when none is.
     */
    private fun sheet(activity: MainActivity) =
        screen(activity).parentFragmentManager.fragments.filterIsInstance<BottomSheetZalririxCommon>().lastOrNull { it.isAdded }

    @Test
    fun theHistoryListsTheBilledJourneyAndItsOpenInvoice() {
        val activity = signedIn()
        SdkDevice.addPaymentMethod()
        // The billed journey and its invoice are created on the backend after sign-in, so the
        // history screen must fetch them.
        CheckInRun.journeyMadeElsewhere("8501187")

        menu(activity, 0)
        val history = screen(activity)
        assertTrue(history is ZalririxHistoryFragment)
        val trips = history.requireView().findViewById<RecyclerView>(R.id.rv_zalririx_history)
        // Uses a longer 40-second timeout, since the journey arrives through the SDK's history
        // fetch.
        waitUntil("the journey", 40_000) { trips.adapter?.itemCount == 1 }
        val trip = CellZalririxHistoryBinding.bind(rows(trips)[0])
        assertEquals("Lausanne-Flon", trip.tvZalririxDeparture.text.toString())
        // Passing the price text as the message shows the actual value on failure; contains
        // ignores the formatting around 3.00.
        assertTrue(trip.tvZalririxPrice.text.toString(), trip.tvZalririxPrice.text.toString().contains("3.00"))

        val payments = history.requireView().findViewById<RecyclerView>(R.id.rv_zalririx_history_payments)
        waitUntil("the invoice", 40_000) { payments.adapter?.itemCount == 1 }
        // btn_one of the switch shows the payments list and hides the trips.
        history.requireView().findViewById<View>(R.id.switch_history_layout).findViewById<View>(R.id.btn_one).performClick()
        idle()
        assertEquals(View.VISIBLE, payments.visibility)
        assertEquals(View.GONE, trips.visibility)

        // `trip` still binds the row from before the switch, so its click opens the journey even
        // while the list is hidden.
        trip.root.performClick()
        idle()
        assertEquals(R.id.zalririxLineFragment, nav(activity).currentDestination?.id)
        // the journey's screen shows its stops once the SDK has answered (an answer left for later reaches the next test)
        val stops = screen(activity).requireView().findViewById<RecyclerView>(R.id.rv_zalririx_line)
        waitUntil("the journey's stops") { (stops.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun aNewCardIsRegisteredThroughTheBillingPageAndConfirmed() {
        val activity = signedIn()
        menu(activity, 1)
        assertEquals(R.id.zalririxPaymentFragment, nav(activity).currentDestination?.id)
        val saved = screen(activity).requireView().findViewById<TextView>(R.id.tv_payment_card)
        waitUntil("the saved card") { saved.text.isNotEmpty() }
        // The saved card text is filled in asynchronously, hence the wait before the exact match.
        assertEquals("VISA XXXX XXXX XXXX 4242 12/2031", saved.text.toString())

        screen(activity).requireView().findViewById<View>(R.id.tv_add_payment).performClick()
        idle()
        val types = screen(activity).requireView().findViewById<RecyclerView>(R.id.rv_payment_types)
        // Four payment methods are expected.
        waitUntil("the payment methods") { types.adapter?.itemCount == 4 }
        val row = rows(types).first()
        // The adapter position, not the view order, indexes the expected method names below.
        val position = types.getChildAdapterPosition(row)
        row.findViewById<View>(R.id.cl_payment_card).performClick()
        waitUntil("the billing page") { nav(activity).currentDestination?.id == R.id.fullPageWebViewFragment }
        // The last registration is the one this click created.
        val registration = AppRun.servers().billing.registrations().last()
        // the gateway stand-in's methods, in its order
        assertEquals(listOf("VISA", "MASTERCARD", "TWINT", "POSTFINANCE")[position], registration.method)
        // The registration is made for customer 1001.
        assertEquals(1001, registration.customerId)

        // Completes the registration on the server's side, as if the user had finished the billing
        // page.
        AppRun.servers().billing.completeRegistration(registration.id)
        idle()
        val web = screen(activity).requireView().findViewById<WebView>(R.id.webview)
        val exit = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(shadowOf(web).lastLoadedUrl).build()).execute().use { it.header("Location")!! }
        // Feeding that URL to the WebViewClient as a main-frame redirect stands in for the browser
        // following it, which starts the app's own handling.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(exit)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        waitUntil("the confirmation") { sheet(activity)?.isResumed == true }
        // The confirmation sheet appears over the payment types screen; confirming it returns to
        // the payment screen.
        assertEquals(R.id.zalririxPaymentTypesFragment, nav(activity).currentDestination?.id)
        sheet(activity)!!.requireView().findViewById<View>(R.id.btn_confirmer).performClick()
        idle()
        assertEquals(R.id.zalririxPaymentFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun theFirstClassAndAHalfFarePassAreKeptForCheckIn() {
        val activity = signedIn()
        menu(activity, 2)
        assertEquals(R.id.zalririxSettingsFragment, nav(activity).currentDestination?.id)
        screen(activity).requireView().findViewById<View>(R.id.btn_1class).performClick()
        // The class choice is stored at once on click, with no wait needed.
        assertTrue(ZalririxUserManager.isFirstClassSelected())

        val passes = screen(activity).requireView().findViewById<RecyclerView>(R.id.rv_cartes_abonnement)
        waitUntil("the add tile") { passes.adapter?.itemCount == 1 }
        rows(passes)[0].findViewById<View>(R.id.card_add_abonn).performClick()
        idle()
        assertEquals(R.id.zalririxCardsFragment, nav(activity).currentDestination?.id)
        screen(activity).requireView().findViewById<View>(R.id.layout_demi_tarif).performClick()
        idle()
        sheet(activity)!!.requireView().findViewById<View>(R.id.btn_confirmer).performClick()
        waitUntil("the half-fare screen") { nav(activity).currentDestination?.id == R.id.zalririxDemiTarifFragment }
        // JsonElement.toString keeps the quotes of a JSON string, so they are trimmed before
        // comparing; the backend holds exactly one halfFare pass.
        assertEquals(listOf("halfFare"), CheckInRun.backendUser().passes.map { it["type"].toString().trim('"') })
    }

    @Test
    fun aZonePassChosenFromTheTypesWithItsZonesAndEndDateJoinsThePasses() {
        val activity = signedIn()
        val types = passTypes(activity)
        // The type is picked by its shown name, so the test does not depend on the order of types.
        rows(types).first { it.findViewById<TextView>(R.id.name_type_abonn).text.toString() == "Abonnement zones 11-12" }
            .findViewById<View>(R.id.cl_item_type_card).performClick()
        idle()
        assertEquals(R.id.zalririxAddCardFragment, nav(activity).currentDestination?.id)

        screen(activity).requireView().findViewById<View>(R.id.cl_select_zones).performClick()
        idle()
        screen(activity).requireView().findViewById<View>(R.id.tv_select_all).performClick()
        screen(activity).requireView().findViewById<View>(R.id.btn_confirm).performClick()
        idle()
        screen(activity).requireView().findViewById<View>(R.id.btn_add_date).performClick()
        idle()
        val date = screen(activity).parentFragmentManager.findFragmentByTag("BottomSheetSelectDate")!!.requireView()
        // DatePicker months are zero-based, so 11 is December and the date is 31 December 2031.
        date.findViewById<DatePicker>(R.id.date_picker).updateDate(2031, 11, 31)
        date.findViewById<View>(R.id.btn_appliquer).performClick()
        idle()
        screen(activity).requireView().findViewById<View>(R.id.btn_confirm).performClick()

        waitUntil("back on the passes") { nav(activity).currentDestination?.id == R.id.zalririxSettingsFragment }
        val list = screen(activity).requireView().findViewById<RecyclerView>(R.id.rv_cartes_abonnement)
        // Two items means the new pass plus the add tile; the pass comes first.
        waitUntil("the new pass") { list.adapter?.itemCount == 2 }
        assertEquals("Abonnement zones 11-12: 2 zones", rows(list)[0].findViewById<TextView>(R.id.tv_type_abon).text.toString())
    }

    @Test
    fun theDateSheetOpenWhileTheDeviceRotatesClosesAndThePassFormOpensItAgain() {
        var activity = signedIn()
        val types = passTypes(activity)
        rows(types)[0].findViewById<View>(R.id.cl_item_type_card).performClick()
        idle()
        screen(activity).requireView().findViewById<View>(R.id.btn_add_date).performClick()
        idle()

        // Rotation recreates the activity, so `activity` is reassigned and the old views must not
        // be used.
        activity = AppRun.rotate(activity)
        assertEquals(R.id.zalririxAddCardFragment, nav(activity).currentDestination?.id)
        // The date sheet is not restored after rotation, while the form itself is.
        assertNull(screen(activity).parentFragmentManager.findFragmentByTag("BottomSheetSelectDate"))
        screen(activity).requireView().findViewById<View>(R.id.btn_add_date).performClick()
        idle()
        assertNotNull(screen(activity).parentFragmentManager.findFragmentByTag("BottomSheetSelectDate"))
    }

    @Test
    fun aZonePassKeptWithoutItsZonesIsListedAndOpensForEditing() {
        val activity = signedIn()
        // The pass is written straight to the backend with zoneIds set to JSON null.
        CheckInRun.backend().state.addPass(CheckInRun.backendUser(), buildJsonObject {
            put("type", "zones")
            put("tariffId", "CH-tl-zones-11-12")
            put("classLevel", "2")
            put("validTo", "2031-12-31T00:00:00.000Z")
            put("zoneIds", JsonNull)
        })
        menu(activity, 2)
        val passes = screen(activity).requireView().findViewById<RecyclerView>(R.id.rv_cartes_abonnement)
        waitUntil("the pass") { passes.adapter?.itemCount == 2 }
        val pass = rows(passes)[0]
        // A null zone list is counted as 0 zones rather than failing the row.
        assertEquals("Abonnement zones 11-12: 0 zones", pass.findViewById<TextView>(R.id.tv_type_abon).text.toString())

        // Tapping the pass opens the same add-card form, this time for editing.
        pass.findViewById<View>(R.id.cv_card).performClick()
        idle()
        assertEquals(R.id.zalririxAddCardFragment, nav(activity).currentDestination?.id)
    }
}
