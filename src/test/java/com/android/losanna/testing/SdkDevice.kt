package com.android.losanna.testing

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.android.losanna.ui.AppRun
import com.android.losanna.ui.zalririx.library.AppSession
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodExpiry
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.ZalririxSdkHolder
import com.zalririx.sdk.internal.ZalririxSdkImpl
import com.zalririx.sdk.internal.services.tracking.TrackingServiceImpl
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.cancel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The device as the SDK's tests set it up (ZalririxSdkTest, and CheckInRun for the check-in card's tests): its network,
 * the app's process and WorkManager, the tracking service, GPS fixes, and the tests' own calls to the SDK.
 */
object SdkDevice {

    private val context: Application get() = RuntimeEnvironment.getApplication()

    /**
     * The device's network connected and validated (what WorkManager's network constraint asks); then what the
     * manifest's androidx.startup provider does on a device in the app's main process, where WorkManager runs work:
     * WorkManager set up (this test's own), the process lifecycle followed (the app in the foreground).
     */
    fun prepare() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            },
        )
        ShadowApplication.setProcessName(context.packageName)
        WorkManagerImpl.setDelegate(ownWorkManager())
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
    }

    /** A WorkManager of this test's own, built as WorkManager builds its instance (its builder is internal to the library). */
    private fun ownWorkManager(): WorkManagerImpl {
        val configuration = Configuration.Builder().setDefaultProcessName(context.packageName).build()
        val create = Class.forName("androidx.work.impl.WorkManagerImplExtKt")
            .getMethod("createWorkManager", Context::class.java, Configuration::class.java, TaskExecutor::class.java)
        return create.invoke(null, context, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)) as WorkManagerImpl
    }

    /** The tracking service, bound as Android binds it when the SDK asks for it (Robolectric binds only what it is given). */
    fun bindTrackingService() {
        val service = Robolectric.setupService(TrackingServiceImpl::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, TrackingServiceImpl::class.java), service.onBind(Intent(context, TrackingServiceImpl::class.java)),
        )
    }

    /** A fresh GPS fix of the device (the SDK takes no fix older than the device's clock says). */
    fun gpsFix(latitude: Double, longitude: Double) {
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    /**
     * The work still queued in this test's WorkManager cancelled, as the end of the test's process would drop it: else a
     * worker of a test that is over (the SDK's telemetry) builds the SDK again over that test's app and storage, and
     * the next test's app gets that SDK.
     */
    fun cancelWork() {
        WorkManagerImpl.getInstance(context)?.cancelAllWork()?.result?.get()
    }

    /** The process ends: the SDK the app built is taken down, so that a next start builds its own. */
    fun stopSdk() {
        (ZalririxSdk.getInstance() as? ZalririxSdkImpl)?.getZalririxSdkComponent()?.coroutineScope?.cancel()
        ZalririxSdkHolder.shutdown()
        ZalririxSdkFactory.clearInstance()
        AppSession.user = null
    }

    /** The test's own call that sets up a payment method of the signed-in user (the billing stand-in has none otherwise). */
    fun addPaymentMethod() {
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
