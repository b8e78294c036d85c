/*
 * Exercises the home page's zalririx check-in card against CheckInRun's backend and SdkDevice,
 * preparing with CheckInRun.prepare before each test and shutting the SDK down after it. readyCard
 * brings the card to SdkState.READY in a fixed order: log in, mark set-up done, start the
 * activity, wait for AppSession.user, add a payment method if asked, bind tracking, then give a
 * location fix. swipe fakes a finger's drag across the toggle. The tests then step through
 * TRACKING and CHECKING_OUT by feeding fixes with standAt while advancing the main looper, and
 * check the card, the ticket, the summary and the backend's tracker.
 */
package com.android.losanna.ui.zalririx

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.android.losanna.MainActivity
import com.android.losanna.R
import com.android.losanna.databinding.ZalririxSuccesPageFragmentBinding
import com.android.losanna.swipeablebutton.SwipeableButton
import com.android.losanna.ui.AppRun
import com.android.losanna.ui.AppRun.idle
import com.android.losanna.ui.AppRun.screen
import com.android.losanna.ui.AppRun.waitUntil
import com.android.losanna.testing.SdkDevice
import com.android.losanna.testing.SdkDevice.Capture
import com.android.losanna.testing.SdkDevice.call
import com.android.losanna.ui.zalririx.library.AppSession
import com.android.losanna.ui.zalririx.stopSelection.ZalririxStationsBottomSheet
import org.robolectric.shadows.ShadowDialog
import com.android.losanna.ui.zalririx.library.auth.OpenIdConnectSdkAuthClient.SdkState
import com.android.losanna.ui.zalririx.ticket.ZalririxTicketFragment
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodExpiry
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.services.UserPayments
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** From the home card: the station chosen, the swipe in and out, the ticket, the summary; the card not ready. */
@RunWith(RobolectricTestRunner::class)
class CheckInCardTest {

    @Before
    fun setUp() = CheckInRun.prepare()

    @After
    fun tearDown() = CheckInRun.shutDownSdk()

    /** A logged-in, set-up user on the home page with the card ready to check in at Lausanne. */
    private fun readyCard(payment: Boolean = true): MainActivity {
        // Login and set-up run before startMain; AppSession.user is awaited before the payment
        // method and tracking binding are added.
        CheckInRun.logIn()
        CheckInRun.setUpDone()
        val activity = AppRun.startMain()
        waitUntil("the SDK login") { AppSession.user != null }
        if (payment) SdkDevice.addPaymentMethod()
        SdkDevice.bindTrackingService()
        // the next fix of the device, which the SDK tracking now listens to
        CheckInRun.standAt(CheckInRun.LAUSANNE_LAT, CheckInRun.LAUSANNE_LON)
        // Waits up to 30000 for READY, longer than the default wait of awaitState calls elsewhere.
        CheckInRun.awaitState(activity, SdkState.READY, 30_000)
        return activity
    }

    /** Drags the card's toggle from one side to the other, as a finger does. */
    private fun swipe(button: SwipeableButton, on: Boolean) {
        // An unlaid-out button is given 900 by 150 px so the drag's x coordinates fall inside it.
        if (button.width == 0) {
            button.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY))
            button.layout(0, 0, 900, 150)
        }
        // Five pixels in from each edge, left to right for on; with a width of 900 that is 5 to
        // 895, through 450.
        val (from, to) = if (on) 5f to button.width - 5f else button.width - 5f to 5f
        val t = SystemClock.uptimeMillis()
        // DOWN, MOVE to the midpoint, then UP, sharing one down time and spaced 50 ms apart, at y
        // 20.
        for ((i, step) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to (from + to) / 2, MotionEvent.ACTION_UP to to).withIndex()) {
            val event = MotionEvent.obtain(t, t + i * 50L, step.first, step.second, 20f, 0)
            button.dispatchTouchEvent(event)
            // Each MotionEvent is recycled after dispatch, so none is reused by a later step.
            event.recycle()
        }
        idle()
    }

    @Test
    fun farFromEveryStationTheCardCannotBeSwiped() {
        CheckInRun.logIn()
        CheckInRun.setUpDone()
        // Placed outside the area before start, and again after tracking is bound, so the tracking
        // sees the fix too.
        CheckInRun.standAt(47.37690, 8.54170) // Zürich, outside the stand-in's community
        val activity = AppRun.startMain()
        waitUntil("the SDK login") { AppSession.user != null }
        SdkDevice.addPaymentMethod()
        SdkDevice.bindTrackingService()
        CheckInRun.standAt(47.37690, 8.54170)
        CheckInRun.awaitState(activity, SdkState.NOT_READY)
        idle()

        val card = CheckInRun.card(activity)
        // Disabled, with "-" for the departure; a full swipe leaves it unchecked and the backend
        // holds no active tracker for the user.
        assertFalse(card.zalririxBillingButton.isEnabled)
        assertEquals("-", card.tvZalririxCardDepature.text.toString())
        swipe(card.zalririxBillingButton, on = true)
        assertFalse(card.zalririxBillingButton.isChecked)
        assertEquals(null, CheckInRun.backend().state.activeTracker(CheckInRun.backendUser()))
    }

    /** A nearby station chosen, the swipe in and out, the ticket while travelling, the summary. */
    @Test
    fun aSwipeChecksInAtTheChosenStationShowsTheTicketAndASwipeBackShowsTheJourneySummary() {
        val activity = readyCard()
        val card = CheckInRun.card(activity)
        waitUntil("the swipe card") { card.zalririxEnableCard.visibility == View.VISIBLE }
        assertEquals("Lausanne", card.tvZalririxCardDepature.text.toString())
        assertTrue(card.zalririxBillingButton.isEnabled)

        card.buttonShowStations.performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog() as ZalririxStationsBottomSheet
        // The sheet lists the nearest station first; Lausanne-Flon must be further down, and its
        // radio button is tapped before btnActiver.
        val rows = AppRun.rows(sheet.findViewById(R.id.rv_stops))
        val names = rows.map { it.findViewById<TextView>(R.id.path_text).text.toString() }
        assertEquals("the nearest first", "Lausanne", names[0])
        val flon = names.indexOf("Lausanne-Flon")
        assertTrue(names.toString(), flon > 0)
        rows[flon].findViewById<View>(R.id.radioButton).performClick()
        sheet.findViewById<View>(R.id.btnActiver).performClick()
        idle()
        assertFalse(sheet.isShowing)
        assertEquals("Lausanne-Flon", card.tvZalririxCardDepature.text.toString())

        swipe(card.zalririxBillingButton, on = true)
        CheckInRun.awaitState(activity, SdkState.TRACKING)
        idle()
        assertTrue(card.zalririxBillingButton.isChecked)
        assertEquals(View.VISIBLE, card.buttonTicketZalririx.visibility)
        // While tracking, choosing another station is disabled and the timer is shown.
        assertFalse("no other station while tracking", card.buttonShowStations.isEnabled)
        assertEquals(View.VISIBLE, card.zalririxBillingButton.binding.tvTimer.visibility)
        // The backend's tracker records the chosen station and class "2", the class the ticket
        // shows as second.
        val tracker = CheckInRun.backend().state.activeTracker(CheckInRun.backendUser())!!
        assertEquals("Lausanne-Flon", tracker.checkInStation.name)
        assertEquals("2", tracker.classLevel)

        card.buttonTicketZalririx.performClick()
        idle()
        val ticket = screen(activity).requireView()
        assertTrue(screen(activity) is ZalririxTicketFragment)
        assertEquals("Lausanne-Flon", ticket.findViewById<TextView>(R.id.tv_zalririx_ticket_stop).text.toString())
        assertTrue(ticket.findViewById<TextView>(R.id.tv_zalririx_ticket_name).text.toString().startsWith("Alex Martin"))
        assertTrue(ticket.findViewById<TextView>(R.id.tv_zalririx_ticket_class).text.toString()
            .startsWith(activity.getString(R.string.ZALRIRIX_TICKET_CLASS_SECOND)))
        // A drawable set on the image view means the QR code was rendered.
        assertNotNull("the QR code", ticket.findViewById<android.widget.ImageView>(R.id.imageViewTicketZalririx).drawable)
        val ticketTime = ticket.findViewById<TextView>(R.id.tv_zalririx_ticket_time)
        assertTrue(ticketTime.text.isNotEmpty())
        ticket.findViewById<View>(R.id.btn_zalririx_ticket_close).performClick()
        idle()
        // The text is read after the ticket is closed, so any later change would mean its clock
        // still runs.
        val timeAtClose = ticketTime.text.toString()
        val back = CheckInRun.card(activity)
        // the user checks out a minute later, not in the same instant
        val checkedInAt = SystemClock.elapsedRealtime()
        // Robolectric's elapsedRealtime moves only with idleFor, so about 120 half-second steps
        // pass 60 s, each with a new fix; the sleep gives other threads a moment.
        while (SystemClock.elapsedRealtime() - checkedInAt < 60_000) {
            CheckInRun.standAt(CheckInRun.LAUSANNE_LAT, CheckInRun.LAUSANNE_LON)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(10)
        }
        assertEquals("the closed ticket's clock stopped", timeAtClose, ticketTime.text.toString())

        swipe(back.zalririxBillingButton, on = false)
        // The timer is hidden as soon as the swipe back lands, before CHECKING_OUT is reached.
        assertEquals(View.GONE, back.zalririxBillingButton.binding.tvTimer.visibility)
        CheckInRun.awaitState(activity, SdkState.CHECKING_OUT)
        // the check-out location: the device's next fixes, as the user walks on, until the summary shows
        val deadline = System.currentTimeMillis() + 60_000
        var step = 0
        while (AppRun.nav(activity).currentDestination?.id != R.id.zalririxSuccessPageFragment) {
            // Each step moves the fix 0.00002 degrees of longitude further east; the 60 s deadline
            // is wall-clock time, and the error reports the SDK's state.
            CheckInRun.standAt(CheckInRun.LAUSANNE_LAT, CheckInRun.LAUSANNE_LON + ++step * 0.00002)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            if (System.currentTimeMillis() > deadline) throw AssertionError("no journey summary; still ${CheckInRun.client(activity).sdkState.value}")
            Thread.sleep(10)
        }

        val summary = ZalririxSuccesPageFragmentBinding.bind(screen(activity).requireView())
        assertEquals("Lausanne-Flon", summary.layoutZalririxHistory.tvZalririxDeparture.text.toString())
        // The summary shows the departure station and a price containing 3.00, and
        // ZalririxUserManager keeps the journey's departure.
        assertTrue(summary.layoutZalririxHistory.tvZalririxPrice.text.toString(), summary.layoutZalririxHistory.tvZalririxPrice.text.toString().contains("3.00"))
        assertEquals("Lausanne-Flon", ZalririxUserManager.getJourneyZalririx()!!.departureStation)
        summary.buttonHistory.performClick()
        idle()
        assertEquals(R.id.zalririxHistoryFragment, AppRun.nav(activity).currentDestination?.id)
    }

    /** While the user rides after the swipe in, the device's fixes reach the backend as the journey's positions. */
    @Test
    fun theFixesOfTheRideReachTheBackendWhileCheckedIn() {
        val activity = readyCard()
        val card = CheckInRun.card(activity)
        waitUntil("the swipe card") { card.zalririxEnableCard.visibility == View.VISIBLE }
        swipe(card.zalririxBillingButton, on = true)
        CheckInRun.awaitState(activity, SdkState.TRACKING)
        val tracker = CheckInRun.backend().state.activeTracker(CheckInRun.backendUser())!!

        // the ride northwards, towards Lausanne-Flon: a fix every half second of the device's clock, until a fix
        // north of the check-in station is among the tracker's events
        val deadline = System.currentTimeMillis() + 40_000
        var step = 0
        // GeoJSON orders coordinates longitude then latitude, so index 1 is the latitude, compared
        // with that of the check-in station.
        val rode = { event: JsonObject -> event["position"]?.jsonObject?.get("coordinates")?.jsonArray?.get(1)?.jsonPrimitive?.double?.let { it > CheckInRun.LAUSANNE_LAT } == true }
        // The tracker's events are read while holding the backend state's lock.
        while (synchronized(CheckInRun.backend().state) { tracker.events.none(rode) }) {
            // Each step moves the fix 0.00002 degrees further north, a new fix per half second of
            // looper time, within 40 s of wall-clock time.
            CheckInRun.standAt(CheckInRun.LAUSANNE_LAT + ++step * 0.00002, CheckInRun.LAUSANNE_LON)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            if (System.currentTimeMillis() > deadline) throw AssertionError("no position of the ride reached the backend")
            Thread.sleep(10)
        }
    }

}
