/*
 * Implements the public SDK facade by taking each service from the SdkComponent once, at
 * construction, and returning it from getters. Only a few things change after that: the current
 * parameters, the not-ready resolutions, the position listener and the set of token-update flows
 * already being collected. Parameters change through setDomainConfig or updateParameters. Both
 * refuse a domain change while a tracker is active or a user token exists, then push the result to
 * the header store, parameter storage, scheduler and request builder. A rotating authorization
 * style seeds the token and headers, refreshes the auth state and keeps collecting later updates
 * on the component's coroutine scope.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.StationLookupManagementError
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.api.http.TokenAndHeaders
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.Info
import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.beout.from
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Dispatcher

internal class ZalririxSdkImpl(zalririxSdkComponent: SdkComponent) : ZalririxSdk {
    /**
     * Only the most recently set listener is kept, so setPositionResolvableExceptionListener can
     * detach it before attaching another.
     */
    private var positionListener: PositionResolvableExceptionListener? = null
    private val component = zalririxSdkComponent
    private val transitDataProvider: TransitDataProvider
    private val historyProvider: HistoricalDataProvider
    private val telemetrySettings: CheckInManager
    private val openIDConnectMigrationSupport: OpenIDConnectMigrationSupport
    private val customerCareProvider: CustomerCareProvider
    private val companionManager: CompanionManager
    private val journeyTracking: InternalJourneyTracking
    private val unauthorizedContext: UnauthorizedContext
    private val authStateHolder: AuthStateBroadcaster
    private val infoProvider: Info
    private val beOutService: BeOutService
    private val user: User
    private val telemetryReporter: JourneyEventSubmitter

    private var sdkParameters: ZalririxSdkParameters
    /**
     * Rewritten on every journey state change by onJourneyStateChanged, and setNotReadyResolutions
     * can also overwrite it.
     */
    private  var notReadyResolutions: List<NotReadyResolution> = listOf()
    /**
     * Holds each updates flow that is already being collected. applyAuthorizationStyle adds to it
     * before launching, so applying the same style again through updateParameters does not start a
     * second collector on the same flow.
     */
    private val collectedTokenUpdates = mutableSetOf<Flow<TokenAndHeaders>>()

    init {
        // Taken before any component lookup. initTime is measured from here until the bootstrap
        // event is built inside the launched coroutine.
        val initTimestamp = ElapsedTimer.elapsedMillis()
        sdkParameters = zalririxSdkComponent.getSdkParameters()

        transitDataProvider = zalririxSdkComponent.transitDataProvider()

        this.historyProvider = zalririxSdkComponent.getHistoricalData()
        this.telemetrySettings = zalririxSdkComponent.getLogger()
        this.openIDConnectMigrationSupport = zalririxSdkComponent.getOidcMigration()
        this.customerCareProvider = zalririxSdkComponent.getCustomerCare()
        this.companionManager = zalririxSdkComponent.getCompanionManager()
        this.journeyTracking = zalririxSdkComponent.journeyTracking()
        // Registered during construction, so notReadyResolutions follows every later journey state
        // change.
        this.journeyTracking.journeyStateMachine.addStateListener(object : JourneyStateManager.StateListener {
            override fun onStateChanged(state: JourneyStateWithTracker) = onJourneyStateChanged(state)
        })
        this.unauthorizedContext = zalririxSdkComponent.getUnauthorizedContext()
        this.authStateHolder = zalririxSdkComponent.getClock()
        // Must run after authStateHolder is assigned, because both rotating-style branches call
        // refreshAuthState on it. collectedTokenUpdates is already initialised because its
        // declaration comes before this init block. This call may also rewrite sdkParameters with
        // the style's token and headers.
        applyAuthorizationStyle(sdkParameters.authorizationStyle)
        authStateHolder.addPendingAuthStateChangeListener(journeyTracking.compatibilityHandler)

        infoProvider = InfoServiceImpl(component.infoRepository)
        beOutService = component.beOutService()
        user = zalririxSdkComponent.user()
        telemetryReporter = zalririxSdkComponent.getTelemetryReporter()

        // Launched so the constructor returns without waiting. The coroutine sends a bootstrap
        // event with the process uptime and the construction time, then waits 13 seconds before
        // calling submitInstant.
        zalririxSdkComponent.coroutineScope.launch {
        telemetryReporter.submitEvent(
            TelemetryEvent(
                TelemetryEvent.Type.BootstrapCheck,
                Instant.now(),
                mapOf(
                    "processTime" to ElapsedTimer.elapsedMillis().toString(),
                    "initTime" to (ElapsedTimer.elapsedMillis() - initTimestamp).toString()
                )
            )
        )
        delay(13_000)
        telemetryReporter.submitInstant()
        }

        // toDebugString reads sdkParameters as they are now, which includes any headers a rotating
        // style has just applied.
        Log.d("ZalririxSdkImpl", "ZalririxSdk initialised: ${this.toDebugString()}")
    }

    private fun onJourneyStateChanged(state: JourneyStateWithTracker) {
        // For a NotReady state, its reasons are handed to the location source to resolve. Any
        // other state leaves an empty list, so stale resolutions never survive a state change.
        this.notReadyResolutions = (state as? JourneyStateWithTracker.NotReady)?.reasons?.let {
            component.locationSource.resolveNotReadyReasons(it)
        } ?: listOf()
    }

    override fun beOutService(): BeOutService = beOutService

    override fun getCompanionManager(): CompanionManager = companionManager

    override val currentAuthState: AuthState get() = authStateHolder.currentAuthState()

    override fun getCustomerCareProvider(): CustomerCareProvider = customerCareProvider

    override val deviceId: String get() = component.apiKey

    fun getZalririxSdkComponent(): SdkComponent {
        return component
    }

    fun getNotReadyResolutions() = notReadyResolutions

    fun getOkHttpDispatcher(): Dispatcher = component.httpDispatcher


    override fun getOpenIDConnectMigrationSupport(): OpenIDConnectMigrationSupport = openIDConnectMigrationSupport

    override fun getRequestBuilder(): ZalririxApiRequestBuilder = component.requestBuilder

    override fun getVersion(): String = ZalririxSdk.versionName

    /**
     * Returns true only when the map parses into a BeOut payload, which is then passed to
     * beOutService. Otherwise it returns false, so the caller can handle the message itself.
     */
    override fun handleRemoteNotification(data: Map<String, String>): Boolean {
        val notification = BeOutNotificationPayload.from(data)
        if (notification != null) {
            beOutService.handleNotification(notification)
            return true
        }
        return false
    }

    override fun historyProvider(): HistoricalDataProvider = historyProvider

    override fun infoProvider(): Info = infoProvider

    fun insertTelemetry(event: TelemetryEvent) {
        // Fire-and-forget: the event is submitted on the component's scope, and this call returns
        // at once.
        component.coroutineScope.launch {
            telemetryReporter.submitEvent(event)
        }
    }

    override fun journeyTracking(): JourneyTracking = journeyTracking

    override fun logout() {
        // Refuses while a tracker is active, so local user state is never cleared under a running
        // journey.
        if (journeyTracking.hasActiveTracker()) {
            throw IllegalStateException("Current user should not have an active tracker, make sure it is closed before attempting to logout")
        }
        user.localLogout()
    }

    override fun notReadyResolutions(): List<NotReadyResolution> = notReadyResolutions

    override fun registerAuthListener(authListener: (AuthState) -> Unit) {
        authStateHolder.addAuthStateChangeListener(authListener)
    }

    override fun setDomainConfig(appDomain: AppDomain) {
        // The same domain does nothing. A different domain is stored in sdkParameters and then
        // passed to updateParameters. Its own domain check then sees equal domains, so it only
        // re-applies the style and pushes the parameters to the stores.
        if (appDomain != sdkParameters.appDomain) {
            if (journeyTracking.hasActiveTracker()) {
                throw IllegalStateException("Reason: Active Tracker." +
                        "There should not be active user and/or active tracker, " +
                        "make sure user is logged out and tracker is closed before attempting to setDomainConfig")
            }
            if (user.authorizationToken != null) {
                throw IllegalStateException("Reason: Active User." +
                        "There should not be active user and/or active tracker, " +
                        "make sure user is logged out and tracker is closed before attempting to setDomainConfig")
            }
            sdkParameters = sdkParameters.copy(appDomain = appDomain)
            updateParameters(sdkParameters)
        }
    }

    fun setNotReadyResolutions(m:List<NotReadyResolution>){
        this.notReadyResolutions = m
    }

    override fun setPositionResolvableExceptionListener(positionResolvableExceptionListener: PositionResolvableExceptionListener?) {
        // Detaches the previously remembered listener from the network state first, then attaches
        // and remembers the new one if it is not null.
        this.positionListener?.let { oldListener ->
            component.networkState.removeResolvableExceptionListener(oldListener)
        }
        positionResolvableExceptionListener?.let { newListener ->
            positionListener = newListener
            component.networkState.addResolvableExceptionListener(newListener)
        }
    }

    /**
     * Passes the flag straight to the network state, which returns an error, or null when the
     * change is accepted.
     */
    override fun setStationLookupEnabled(enabled: Boolean): StationLookupManagementError? {
        return component.networkState.checkStationLookup(enabled)
    }

    override suspend fun tearDown() {
        // Runs on the main dispatcher. It throws before anything is cleared if a tracker is
        // active. Otherwise it logs the session out, clears the session store, shuts down the
        // holder and clears the factory instance, in that order.
        withContext(Dispatchers.Main) {
            if (journeyTracking.hasActiveTracker()) {
                throw IllegalStateException("Current user should not have an active tracker, make sure it is closed before attempting to tearDown")
            }
            getZalririxSdkComponent().getClock().session.logout()
            getZalririxSdkComponent().sessionStore.clear()
            ZalririxSdkHolder.shutdown()
            ZalririxSdkFactory.clearInstance()
        }
    }

    override fun toDebugString(): String {
        // Only the number of custom headers is printed, never their values.
        return this::sdkParameters.get().run {
            "Version: ${ZalririxSdk.versionName}, " +
                    "AppDomain:${appDomain.value}, " +
                    "AppName:${appName.value}, " +
                    "zalririxServerUrl:$zalririxServerUrl, " +
                    "${customHeaders.keys.size} customHeaders, " +
                    "authorizationStyle:${authorizationStyle.type}, " +
                    "hashCode:${this@ZalririxSdkImpl.hashCode()}"
        }
    }

    override fun transitDataProvider(): TransitDataProvider = transitDataProvider

    override fun unregisterAuthListener(authListener: (AuthState) -> Unit) {
    authStateHolder.removeAuthStateChangeListener(authListener)
}

    /**
     * A domain change carries the same tracker and user checks as setDomainConfig. The appName,
     * the server URL and the authorization style type must stay equal, or IllegalArgumentException
     * is thrown.
     */
    fun updateParameters(newSdkParameters: ZalririxSdkParameters){
        if (newSdkParameters.appDomain != sdkParameters.appDomain) {
            if (journeyTracking.hasActiveTracker()) {
                throw IllegalStateException("Reason: Active Tracker." +
                        "There should not be an active tracker, " +
                        "make sure the tracker is closed before attempting to update appDomain")
            }
            if (user.authorizationToken != null) {
                throw IllegalStateException("Reason: Active User." +
                        "There should not be active user, " +
                        "make sure user is logged out before attempting to update appDomain")
            }
            sdkParameters = sdkParameters.copy(appDomain = newSdkParameters.appDomain)
        }
        // Currently the appName and baseUrl should absolutely not be changed after Sdk initialization !
        if (newSdkParameters.appName != sdkParameters.appName) {
            throw IllegalArgumentException("Updating app name currently not supported")
        }
        if (newSdkParameters.zalririxServerUrl != sdkParameters.zalririxServerUrl) {
            throw IllegalArgumentException("Updating apiBaseUrl currently not supported")
        }
        if (newSdkParameters.authorizationStyle.type != sdkParameters.authorizationStyle.type) {
            throw IllegalArgumentException("Updating to a different authorizationStyle type currently not supported")
        }
        // Once the checks pass, the new parameters replace the old ones whole, including their
        // headers and style instance.
        sdkParameters = newSdkParameters.copy(authorizationStyle = newSdkParameters.authorizationStyle)

        // For a rotating style with a non-empty initial value, this overwrites
        // sdkParameters.customHeaders with the style's initial headers. The next line therefore
        // pushes those headers, not the ones passed in.
        applyAuthorizationStyle(newSdkParameters.authorizationStyle)
        component.headerStore.setHeaders(sdkParameters.customHeaders)
        component.parametersStorage.save(sdkParameters)
        component.scheduler.setParameters(sdkParameters)
        component.requestBuilder.setSdkParameters(sdkParameters)
    }

    private fun applyAuthorizationStyle(style: AuthorizationStyle) {
        when (style) {
            is RotatingAuthorizationStyle -> {
                // An empty initial value only refreshes the auth state. No token or headers are
                // set, and the style's updates flow is not collected.
                if(style.initialTokenAndHeaders == TokenAndHeaders.empty) {
                    // we are not authenticated and really have nothing to set here
                    authStateHolder.refreshAuthState()
                } else {
                    // Apply initial headers
                    updateAuthTokenAndHeaders(style.initialTokenAndHeaders)
                    authStateHolder.refreshAuthState()
                    // Start updating headers, once per updates flow, so a style passed again
                    // does not apply each update twice
                    if (collectedTokenUpdates.add(style.updates)) {
                        // Collects on the component scope for as long as the flow emits. Each
                        // value goes through TokenUpdateCollector to updateAuthTokenAndHeaders,
                        // which updates both stores and the saved parameters.
                        component.coroutineScope.launch {
                            style.updates.collect(TokenUpdateCollector(this@ZalririxSdkImpl))
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    private fun updateAuthTokenAndHeaders(tokenAndHeaders: TokenAndHeaders) {
        // With a token present, the style is replaced by a RotatingAuthorizationStyle that wraps
        // this value. The token is handed to the token store together with
        // Instant.ofEpochMilli(0). A null token leaves the style and the token store as they were.
        tokenAndHeaders.token?.let {
            sdkParameters = sdkParameters.copy(
                authorizationStyle = RotatingAuthorizationStyle(tokenAndHeaders)
            )
            component.tokenStore.onTokenUpdated(UserAuthorizationToken.create(it), Instant.ofEpochMilli(0))
        }
        // always reset customHeaders regardless of token presence
        sdkParameters = sdkParameters.copy(customHeaders = tokenAndHeaders.headers)
        component.headerStore.setHeaders(tokenAndHeaders.headers)
        // Saved after both copies, so storage holds the latest style and headers together.
        component.parametersStorage.save(sdkParameters)
    }

    companion object

    /**
     * Forwards every emitted token-and-headers value to the owning SDK's private
     * updateAuthTokenAndHeaders. It can reach that method because it is nested inside
     * ZalririxSdkImpl.
     */
    private class TokenUpdateCollector(private val impl: ZalririxSdkImpl) : FlowCollector<TokenAndHeaders> {
        override suspend fun emit(value: TokenAndHeaders) {
            updateHeaders(value)
        }
        suspend fun updateHeaders(headers: TokenAndHeaders) {
            impl.updateAuthTokenAndHeaders(headers)
        }
    }
}
