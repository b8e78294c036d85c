package com.zalririx.sdk

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.work.impl.WorkManagerImpl
import com.android.losanna.model.login.Login
import com.android.losanna.networking.NetworkManager
import com.android.losanna.networking.awaitCall
import com.android.losanna.stubs.StubServers
import com.android.losanna.testing.SdkDevice
import com.android.losanna.testing.SdkDevice.Capture
import com.android.losanna.testing.SdkDevice.call
import com.android.losanna.ui.zalririx.library.AppSession
import com.android.losanna.ui.zalririx.library.ServiceLocator
import com.android.losanna.ui.zalririx.library.auth.OpenIdConnectSdkAuthClient
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.User
import com.zalririx.sdkbackend.ZalririxSdkBackend
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The SDK built and used the way the app does (OpenIdConnectSdkAuthClient, AppSession.user, ZalririxSdk),
 * against the stand-ins of the SDK backend and of the app's sign-in service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZalririxSdkTest {

    private val context: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: ZalririxSdkBackend
    private lateinit var client: OpenIdConnectSdkAuthClient

    @Before
    fun setUp() {
        ServiceLocator.context = context
        StubServers.shared()
        backend = ZalririxSdkBackend.shared()
        backend.state.reset()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        SdkDevice.prepare()
        // the device's location settings: on, with high accuracy (GPS and network)
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        }
        client = OpenIdConnectSdkAuthClient(context)
    }

    @After
    fun tearDown() {
        SdkDevice.cancelWork()
        SdkDevice.stopSdk()
        WorkManagerImpl.setDelegate(null)
    }

    // --- jobs ---

    @Test
    fun initSdkSignsInWithTheSignInServicesTokenAndReadsTheUserAndPasses() {
        signIn()

        // the app reads the user's details once authorized: id and names of the sign-in service's customer
        await("user details") { client.userDetailsZalririx.value?.startsWith("50001 Alex Martin") == true }

        val user = AppSession.user!!
        assertEquals(emptyList<Pass>(), call<PagedContainer<Pass>> { user.getPasses(Page.create(10, null), passesDispatcher(it)) }.items)
    }

    @Test
    fun aCheckInThenACheckOutComeBackAsAClosedJourney() {
        val trackerId = checkIn()
        val backendTracker = backend.state.activeTracker(backend.state.user("50001")!!)!!
        assertEquals(trackerId, backendTracker.id)
        assertEquals("Lausanne", backendTracker.checkInStation.name)
        // while the journey runs, its events reach the backend; the user checks out a minute later, not in the same instant
        val checkedInAt = SystemClock.elapsedRealtime()
        await("a minute on the way", advance = true) {
            SdkDevice.gpsFix(LAUSANNE_LAT, LAUSANNE_LON)
            backendTracker.events.isNotEmpty() && SystemClock.elapsedRealtime() - checkedInAt >= 60_000
        }

        var closed = false
        client.sdkState.observeForever { if (it == OpenIdConnectSdkAuthClient.SdkState.CLOSED) closed = true }
        trackingAction()
        await("checking out") { client.sdkState.value == OpenIdConnectSdkAuthClient.SdkState.CHECKING_OUT }
        // the check-out location: the device's next fixes, as the user walks on, until the journey is closed
        var step = 0
        await("closed", timeoutMs = 30_000, advance = true) {
            SdkDevice.gpsFix(LAUSANNE_LAT, LAUSANNE_LON + ++step * 0.00002)
            closed
        }
        // the tracker's events reached the backend: its check-out and its close
        val eventTypes = synchronized(backend.state) { backendTracker.events.map { it["type"].toString().trim('"') } }
        assertTrue(eventTypes.toString(), eventTypes.containsAll(listOf("checkout", "closed")))

        // the closed journey comes back through the SDK, as the history lists it
        val journeys = call<PagedContainer<JourneyV3>> { ZalririxSdk.getInstance()!!.historyProvider().getJourneyV3s(Page.create(10, null), journeysDispatcher(it)) }
        val journey = journeys.items.single { it.trackerId == trackerId }
        assertEquals(JourneyCheckoutReason.USER_ACTION, journey.checkout.reason)
    }

    @Test
    fun aTrackerRunningWhenTheAppStopsIsResumedOnItsNextStart() {
        val trackerId = checkIn()

        // the process ends; the app starts again and builds the SDK anew over the same device storage
        SdkDevice.stopSdk()
        client = OpenIdConnectSdkAuthClient(context)
        signIn()
        await("tracking again") { client.sdkState.value == OpenIdConnectSdkAuthClient.SdkState.TRACKING }
        assertEquals(trackerId, client.tracker!!.trackerId.value())
    }

    // --- helpers ---

    private fun signIn(): ZalririxSdk {
        val sdk = client.initSdk(context)
        await("auth state") { client.authState.value == "UNAUTHORIZED" || client.authState.value == "AUTHORIZED" }
        if (client.authState.value == "UNAUTHORIZED") client.authenticateIdToken(idToken())
        await("authorized") { client.session != null && AppSession.user != null }
        return sdk
    }

    /** A check-in at Lausanne station, as the user makes it from the check-in card; the tracker's id. */
    private fun checkIn(): String {
        signIn()
        SdkDevice.addPaymentMethod()
        SdkDevice.bindTrackingService()
        // the user stands at the station: the device reports the position until the SDK has found the station
        await("ready", advance = true) {
            SdkDevice.gpsFix(LAUSANNE_LAT, LAUSANNE_LON)
            client.sdkState.value == OpenIdConnectSdkAuthClient.SdkState.READY
        }
        trackingAction()
        await("tracking") { client.sdkState.value == OpenIdConnectSdkAuthClient.SdkState.TRACKING }
        return client.tracker!!.trackerId.value()
    }

    /** The id_token the app gets from its sign-in service for the SDK. */
    private fun idToken(): String {
        val login = awaitCall<Login?> { ok, err -> NetworkManager.getLogin("demo@mail.example", "demo-pass-1", ok, err) }.value()!!
        return awaitCall<String?> { ok, err -> NetworkManager.getFairtQ(login.access_token, context, ok, err) }.value()!!
    }

    /** The check-in card's button: the app runs the action in a coroutine on the main thread. */
    private fun trackingAction() {
        MainScope().launch { client.performTrackingAction(false) }
    }

    private fun journeysDispatcher(result: AtomicReference<Any?>) =
        object : Capture<PagedContainer<JourneyV3>>(result), HistoricalDataProvider.GetJourneyV3sDispatcher {}

    private fun passesDispatcher(result: AtomicReference<Any?>) =
        object : Capture<PagedContainer<Pass>>(result), User.GetPassesDispatcher {}

    /** Waits for [condition], running the main looper; with [advance], the device's clock runs on meanwhile (delayed work). */
    private fun await(what: String, timeoutMs: Long = 20_000, advance: Boolean = false, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (advance) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) else shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > deadline) throw AssertionError("no $what within ${timeoutMs / 1000} s")
            Thread.sleep(10)
        }
    }

    companion object {
        // Lausanne station in the stand-in's stations of the community CH-tl
        const val LAUSANNE_LON = 6.62909
        const val LAUSANNE_LAT = 46.51679
    }
}
