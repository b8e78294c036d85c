/*
 * Builds the SDK's internal services, mostly by passing its arguments straight to the concrete
 * constructors and returning the results under interface types. The factory holds no state. Two
 * methods do more than construct: the state change notifier registers an observer on the process
 * lifecycle, and the session authenticator picks an implementation from the session's runtime
 * type.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.content.SharedPreferences
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.utils.ActivityPermissionChecker
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.google.android.gms.location.ActivityRecognition
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ServiceFactory4() {

    /**
     * The return type is inferred, so callers get the concrete ConnectivityMonitor2 and not an
     * interface type.
     */
    fun createLocalStore(context: Context) = ConnectivityMonitor2(context)

    fun createTimeKeeper(context: Context, serverClock: TrackerController): Flushable {
        return BluetoothStatusReceiver(context, serverClock)
    }

    fun createServerClockSync(context: Context, serverClock: TrackerController): PowerTypeSource {
        return PowerEventMonitor(context, serverClock)
    }

    fun createFakePositionProviderFactory(
        serverClock: TrackerController,
        sharedPreferences: SharedPreferences,
        context: Context
    ): FakePositionProviderFactory = FakePositionProviderFactory(
        serverClock,
        sharedPreferences,
        context
    )

    fun createPositionProviderFactory(
        playServicesPositionProvider: FusedLocationPositionProvider,
        gpsPositionProvider: GpsLocationProvider,
        fakePositionProviderFactory: FakePositionProviderFactory
    ): LocationProviderSelector = LocationProviderSelector(
        playServicesPositionProvider,
        gpsPositionProvider,
        fakePositionProviderFactory
    )

    fun createPositionMonitor(
        positionProviderFactory: LocationProviderSelector,
        serverClock: TrackerController,
        locationVerifier: MockLocationGuard,
        positionStrategyHandlerFactory: StuckDetectorFactory,
        zalririxSdkParameters: ZalririxSdkParameters,
        telemetryService: JourneyEventSubmitter,
        sdkScope: CoroutineScope,
        stateChangeEventListener: OnChange<StateChangeEvent>
    ): PositionProvider = PositionMonitor(
        positionProviderFactory,
        serverClock,
        locationVerifier,
        positionStrategyHandlerFactory,
        zalririxSdkParameters,
        telemetryService,
        sdkScope,
        stateChangeEventListener
    )

    fun createStateChangeNotifier(
        serverClock: TrackerController,
        coroutineScope: CoroutineScope,
        stateChangeEventListener: OnChange<StateChangeEvent>
    ): LifeCycleListener =
        LifecycleSync(serverClock, stateChangeEventListener).also {
            // Lifecycle observers must be added on the main thread, so registration is dispatched
            // to Dispatchers.Main; the method returns the notifier without waiting for the
            // registration to happen.
            coroutineScope.launch(Dispatchers.Main) {
                ProcessLifecycleOwner.get().lifecycle.addObserver(it.getLifecycleObserver())
            }
        }

    fun createActivityRecognizer(context: Context, serverClock: TrackerController): TrackingHandler {
        // A new activity recognition client and permission checker are created on each call, so
        // repeated calls do not share them.
        val client = ActivityRecognition.getClient(context)
        val permissionChecker = ActivityPermissionChecker(context)
        return ActivityRecognitionReceiver(context, client, serverClock, permissionChecker)
    }

    /**
     * The session's runtime type picks the implementation, and the checks run in order:
     * OpenIdConnectSessionImpl gets the OIDC token storage and SessionImpl the plain one. Any
     * other Session type throws RuntimeException.
     */
    fun createSessionAuthenticator(
        tokenStorage: AuthorizationTokenNotifier,
        oidcTokenStorage: AuthorizationTokenNotifier,
        session: Session,
        unauthorizedContext: UnauthorizedContext,
        sdkScope: CoroutineScope,
        dispatcherProvider: DispatcherProvider
    ): AuthStateBroadcaster = when (session) {
        is OpenIdConnectSessionImpl -> {
            AuthorizedSession2(
                oidcTokenStorage,
                session,
                unauthorizedContext,
                sdkScope,
                dispatcherProvider
            )
        }
        is SessionImpl -> {
            AuthorizedSession(
                tokenStorage,
                session,
                unauthorizedContext,
                sdkScope,
                dispatcherProvider
            )
        }
        else -> throw RuntimeException("Unexpected Session type")
    }
}
