package com.android.losanna.ui.zalririx

import android.location.LocationManager
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import com.android.losanna.MainActivity
import com.android.losanna.R
import com.android.losanna.databinding.LayoutZalririxActiveBinding
import com.android.losanna.model.UserTL
import com.android.losanna.model.login.Customer
import com.android.losanna.model.login.Login
import com.android.losanna.networking.NetworkManager
import com.android.losanna.networking.awaitCall
import com.android.losanna.testing.SdkDevice
import com.android.losanna.ui.AppRun
import com.android.losanna.ui.acheter.ZalririxCardViewModel
import com.android.losanna.ui.zalririx.cgu.ZalririxCgu
import com.android.losanna.ui.zalririx.library.auth.OpenIdConnectSdkAuthClient
import com.android.losanna.utils.UserManagerTL
import com.zalririx.sdkbackend.ZalririxSdkBackend
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.robolectric.Shadows.shadowOf

/**
 * The check-in card's tests: the stand-ins (gateway, sign-in, SDK backend) with a fresh SDK backend, the device
 * at Lausanne station, the sign-in stand-in's user "demo" (customer Alex Martin, one saved card) or "junior"
 * (no saved card), and the SDK the app built taken down after each test.
 */
object CheckInRun {

    // Lausanne station in the SDK backend stand-in's stations of the community CH-tl
    const val LAUSANNE_LAT = 46.51679
    const val LAUSANNE_LON = 6.62909

    /** The terms' version the gateway stand-in serves (stubs/server/data/network.json). */
    const val CGU_DATE = "2024-06-01T00:00:00+00:00"

    fun backend(): ZalririxSdkBackend = ZalririxSdkBackend.shared()

    fun prepare(located: Boolean = true, disclosureAccepted: Boolean = true) {
        AppRun.onboarded(disclosureAccepted)
        AppRun.servers()
        backend().state.reset()
        if (located) standAt(LAUSANNE_LAT, LAUSANNE_LON)
        SdkDevice.prepare()
        ZalririxCgu.requestShow = false
        ZalririxUserManager.isInsolvent = false
        UserManagerTL.checkCkmFlag = true
    }

    /** The device at a fresh GPS fix (the SDK takes no fix older than the device's clock says), its network location on too. */
    fun standAt(latitude: Double, longitude: Double) {
        shadowOf(AppRun.app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        AppRun.position(latitude, longitude)
    }

    /** Waits for the SDK state [state] of the card's client, telling the state it stays in otherwise. */
    fun awaitState(activity: MainActivity, state: OpenIdConnectSdkAuthClient.SdkState, timeoutMs: Long = 20_000) {
        val client = client(activity)
        try {
            AppRun.waitUntil("the SDK state $state", timeoutMs) { client.sdkState.value == state }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; still ${client.sdkState.value} ${client.sdkStateNotReady.value} ${client.sdkIdleState.value}")
        }
    }

    /** The app's user is logged in with the sign-in stand-in, as the login screen leaves it. */
    fun logIn(username: String = "demo", password: String = "demo-pass-1") {
        val login = awaitCall<Login?> { ok, err -> NetworkManager.getLogin(username, password, ok, err) }.value()!!
        val customer = awaitCall<Customer?> { ok, err -> NetworkManager.getCustomer(login.access_token!!, AppRun.app, ok, err) }.value()!!
        UserManagerTL.doLogin(UserTL(login, customer))
    }

    /** The logged-in user has seen the tutorial and accepted the current terms. */
    fun setUpDone() {
        ZalririxUserManager.setZalririxTutorialViewed(true)
        ZalririxCgu.saveCgu(CGU_DATE, true)
    }

    /** The billing service's user of the sign-in stand-in's customer 50001 (Alex Martin). */
    fun backendUser() = backend().state.user("50001")!!

    /** A journey the user made at [stationId] on another device, closed and billed by the billing service. */
    fun journeyMadeElsewhere(stationId: String = "8501120") {
        val state = backend().state
        val tracker = state.checkIn(backendUser(), buildJsonObject {
            put("communityId", "CH-tl")
            put("checkInStationId", stationId)
            put("trackingToken", "other-device")
            putJsonObject("travelOptions") { put("classLevel", "2") }
        })
        state.checkOutElsewhere(backendUser(), tracker.id, buildJsonObject { put("type", "checkout"); put("reason", "userAction") })
    }

    fun cardModel(activity: MainActivity): ZalririxCardViewModel =
        ViewModelProvider(activity)[ZalririxCardViewModel::class.java]

    fun client(activity: MainActivity): OpenIdConnectSdkAuthClient = cardModel(activity).zalririxViewmodel!!

    /** The check-in card of the screen shown now (home or the acheter tab). */
    fun card(activity: MainActivity): LayoutZalririxActiveBinding =
        LayoutZalririxActiveBinding.bind(AppRun.screen(activity).requireView().findViewById(R.id.lytZalririx))

    /** Takes down the SDK the app built, so the next test builds its own; the test's WorkManager goes with it. */
    fun shutDownSdk() {
        SdkDevice.cancelWork()
        WorkManagerImpl.setDelegate(null)
        SdkDevice.stopSdk()
    }
}
