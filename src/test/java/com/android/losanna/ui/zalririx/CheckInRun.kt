package com.android.losanna.ui.zalririx

import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.robolectric.shadows.ShadowApplication
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.zalririx.sdk.internal.services.tracking.TrackingServiceImpl
import org.robolectric.Robolectric
import android.location.LocationManager
import android.os.SystemClock
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Shadows.shadowOf
import com.android.losanna.MainActivity
import com.android.losanna.R
import com.android.losanna.databinding.LayoutZalririxActiveBinding
import com.android.losanna.model.UserTL
import com.android.losanna.model.login.Customer
import com.android.losanna.model.login.Login
import com.android.losanna.networking.NetworkManager
import com.android.losanna.networking.awaitCall
import com.android.losanna.ui.AppRun
import com.android.losanna.ui.acheter.ZalririxCardViewModel
import com.android.losanna.ui.zalririx.cgu.ZalririxCgu
import com.android.losanna.ui.zalririx.library.AppSession
import com.android.losanna.ui.zalririx.library.auth.OpenIdConnectSdkAuthClient
import com.android.losanna.utils.UserManagerTL
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.ZalririxSdkHolder
import com.zalririx.sdkbackend.ZalririxSdkBackend
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodExpiry
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.services.UserPayments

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
        // the device's network: connected and validated (what WorkManager's network constraint asks)
        val connectivity = AppRun.app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            },
        )
        // the app's main process, where WorkManager runs work, with this test's own WorkManager; the app in the foreground
        ShadowApplication.setProcessName(AppRun.app.packageName)
        WorkManagerImpl.setDelegate(ownWorkManager())
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        ZalririxCgu.requestShow = false
        ZalririxUserManager.isInsolvent = false
        UserManagerTL.checkCkmFlag = true
    }

    private fun ownWorkManager(): WorkManagerImpl {
        val configuration = Configuration.Builder().setDefaultProcessName(AppRun.app.packageName).build()
        val create = Class.forName("androidx.work.impl.WorkManagerImplExtKt")
            .getMethod("createWorkManager", Context::class.java, Configuration::class.java, TaskExecutor::class.java)
        return create.invoke(null, AppRun.app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)) as WorkManagerImpl
    }

    /**
     * The device binds the SDK's tracking service when the SDK asks for it (Robolectric binds only what it is given);
     * once the app has built the SDK.
     */
    fun bindTrackingService() {
        val service = Robolectric.setupService(TrackingServiceImpl::class.java)
        shadowOf(AppRun.app).setComponentNameAndServiceForBindService(
            ComponentName(AppRun.app, TrackingServiceImpl::class.java), service.onBind(Intent(AppRun.app, TrackingServiceImpl::class.java)),
        )
    }

    /** The device at a fresh GPS fix (the SDK takes no fix older than the device's clock says). */
    fun standAt(latitude: Double, longitude: Double) {
        AppRun.position(latitude, longitude)
        val locationManager = AppRun.app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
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

    /** The billing service's payment method, set up by the test's own call (the stand-in has none otherwise). */
    fun addSdkPaymentMethod() {
        val user = AppSession.user!!
        val profile = call<PaymentProfile> { user.getPaymentProfile(object : Capture<PaymentProfile>(it), UserPayments.GetPaymentProfileDispatcher {}) }
        call<PaymentMethod> {
            user.createPaymentMethod(
                profile.id(),
                PaymentMethodDraft.Visa("visa", PaymentProviderType.DATATRANS, PaymentMethodExpiry.create(12, 2031), "424242xxxxxx4242"),
                object : Capture<PaymentMethod>(it), UserPayments.CreatePaymentMethodDispatcher {
                    override fun onPaymentMethodRejected() = it.set(AssertionError("payment method rejected"))
                },
            )
        }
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
        WorkManagerImpl.setDelegate(null)
        (ZalririxSdk.getInstance() as? com.zalririx.sdk.internal.ZalririxSdkImpl)
            ?.getZalririxSdkComponent()?.coroutineScope?.cancel()
        ZalririxSdkHolder.shutdown()
        ZalririxSdkFactory.clearInstance()
        AppSession.user = null
    }

    /** Collects the one answer of an SDK dispatcher (a test's own call); any error answer fails the call. */
    open class Capture<T>(private val result: AtomicReference<Any?>) : DispatcherWithAuthedApiCall<T>, Dispatcher.NotFound {
        override fun onResult(result: T) { this.result.compareAndSet(null, Box(result)) }
        override fun onAuthError() { result.compareAndSet(null, AssertionError("auth error")) }
        override fun onNetworkError(cause: IOException) { result.compareAndSet(null, AssertionError("network error", cause)) }
        override fun onServerError() { result.compareAndSet(null, AssertionError("server error")) }
        override fun onUnknownError(cause: Exception) { result.compareAndSet(null, AssertionError("unknown error", cause)) }
        override fun onNotFound() { result.compareAndSet(null, AssertionError("not found")) }
    }

    class Box(val value: Any?)

    @Suppress("UNCHECKED_CAST")
    fun <T> call(start: (AtomicReference<Any?>) -> Unit): T {
        val result = AtomicReference<Any?>(null)
        start(result)
        AppRun.waitUntil("the SDK's answer") { result.get() != null }
        return when (val r = result.get()) {
            is Box -> r.value as T
            is Throwable -> throw r
            else -> throw AssertionError("unexpected $r")
        }
    }
}
