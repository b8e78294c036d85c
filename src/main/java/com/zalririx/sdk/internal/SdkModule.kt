/*
 * Builds the object graph of the SDK by hand: each create method makes one collaborator from the
 * arguments it gets, and the caller passes earlier results into later calls, so the call order has
 * to follow the dependencies (the tracking monitors must exist before createTracker looks up the
 * position monitor). All Retrofit instances come from one shared Retrofit.Builder, one logging
 * interceptor and one process-wide OkHttp Dispatcher, and each Retrofit method sets the base URL
 * and client on that builder just before build. Whether the authorization style is OpenID Connect
 * decides which authentication interceptor, session and token storage are handed out. Some methods
 * also act as a side effect, such as launching a flush-result collector or wiring station
 * listeners.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.work.WorkManager
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.companion.CompanionPassManager
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider
import com.zalririx.sdk.api.utils.BluetoothPermissionChecker
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.ZalririxSdkParametersStorage
import com.zalririx.sdk.internal.domains.SharedPreferencesZalririxSdkParametersStorage
import com.zalririx.sdk.internal.services.beout.BeOutHttpAdapterImpl
import com.zalririx.sdk.internal.services.tracking.TrackersManager
import com.zalririx.sdk.internal.services.tracking.flushing.workmanager.WorkManagerFacadeImpl
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/** A listener of state changes, as the monitors and the journey state flow pass them on. */
internal typealias OnChange<T> = (T) -> Unit

/**
 * Open, so a subclass can replace the open factory methods (the two token storages). The Context
 * and parameters are kept as public properties, and preferences are reached through the provider
 * each time rather than being cached.
 */
internal open class SdkModule(
    val context: Context,
    val sdkParameters: ZalririxSdkParameters,
    private val sharedPreferencesProvider: PreferencesProvider,
) {
    /**
     * Handler on the main looper, used as Retrofit's callback executor, so callbacks of
     * asynchronous Retrofit calls run on the main thread.
     */
    private val mainThread = Handler(Looper.getMainLooper())
    /**
     * One builder shared by every Retrofit factory method. Its base URL and client are overwritten
     * on each use, so each create method sets both right before build() and does not rely on what
     * an earlier call left there.
     */
    private val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
        .addConverterFactory(ApiSerialization.converterFactory())
        .callbackExecutor { mainThread.post(it) }

    /**
     * A single logging interceptor instance, handed to every OkHttp client this module builds.
     */
    private val loggingInterceptor = HttpLoggingInterceptor()
    /**
     * Sets the shared Retrofit builder's base URL as a side effect and returns a fresh OkHttp
     * builder with the common timeouts and the shared dispatcher. The URL is plain string
     * concatenation: a server URL ending in ".../api/" with path "v1/" gives ".../api/v1/", while
     * an empty path uses the server URL as is. Retrofit rejects a base URL that does not end in
     * "/", so the server URL is expected to carry the trailing slash.
     */
    private fun createOkHttpClientBuilder(
        parameters: ZalririxSdkParameters,
        path: String,
    ): OkHttpClient.Builder {
        // This has to happen here because build() is called on the same shared builder right after
        // the client is added.
        retrofitBuilder.baseUrl(parameters.zalririxServerUrl + path)

        // Connect and write give up after 15 s and read after 60 s. The call timeout caps the
        // whole call, retries and redirects included, at 60 s.
        return OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(15L, TimeUnit.SECONDS)
            .callTimeout(60L, TimeUnit.SECONDS)
            .dispatcher(dispatcher)
    }

    /**
     * Evaluated on every access, so it always reflects whatever instance the provider returns at
     * that moment.
     */
    val sharedPreferences: SharedPreferences
        get() = sharedPreferencesProvider.preferences()

    fun createHeartbeatMonitor(context: Context, serverClock: TrackerController): CountdownTimer {
        return HeartbeatScheduler(
            context,
            serverClock,
        )
    }

    fun createTelemetryWorkManagerAdapter(workManager: WorkManager): TelemetryScheduler {
        return TelemetryScheduler(workManager)
    }

    fun createCustomerCareHttpAdapter(authorized: Retrofit): CustomerCareApi {
        return CustomerCareClient(authorized)
    }

    /**
     * Open so it can be overridden. createOpenIdMigrationSupport later casts this result to
     * OpenIdConnectTokenStorage, so an override has to return that type or a subclass of it.
     */
    open fun createOidcTokenStorage(): AuthorizationTokenNotifier {
        return OpenIdConnectTokenStorage(sharedPreferencesProvider)
    }

    fun createJourneyHttpAdapter(authorized: Retrofit): TrackerApi {
        return JourneyApiClient(authorized)
    }

    fun createTariffHttpAdapter(authorized: Retrofit): HttpRequestApi {
        return TariffApiClient(authorized)
    }

    fun createTelemetryHttpAdapter(authorized: Retrofit): TelemetryHttpAdapter {
        return TelemetryClient(authorized)
    }

    fun createUserHttpAdapter(authorized: Retrofit): UserRemote {
        return RetrofitUserApi(authorized)
    }

    open fun createUatTokenStorage(): AuthorizationTokenNotifier {
        return TokenStorageImpl(sharedPreferencesProvider)
    }

    /**
     * Returns a UUID-based string provider, used as the session store.
     */
    fun createSessionStore(): StringProvider {
        return UuidGenerator()
    }

    /**
     * Returns the process-wide singleton rather than a new clock per module.
     */
    fun createWallClock(): Clock2 {
        return SystemTimeProvider.getInstance()
    }

    fun createWarningManager(): ObservableWarnings {
        return ObservableWarnings()
    }

    fun createServerClock(infoHttpAdapter: HttpCallbackHandler): TrackerController {
        return ServerTimeSync(infoHttpAdapter)
    }

    fun createSdkParametersStorage(sharedPreferences: SharedPreferences): ZalririxSdkParametersStorage {
        return SharedPreferencesZalririxSdkParametersStorage(sharedPreferences)
    }

    fun createCompanionPassHttpAdapter(authorized: Retrofit): PassService {
        return PassRemoteSource(authorized)
    }

    fun createScreenStateObserver(
        context: Context,
        serverClock: TrackerController,
    ): ScreenStateObserver {
        return ScreenStateObserver(context, serverClock)
    }

    fun createStsHttpAdapter(zalririxSts: Retrofit): OpenIdTokenService {
        return ZalririxStsClient(zalririxSts)
    }

    fun createPositionStuckDetector(): StationaryPositionDetector {
        return StationaryPositionDetector()
    }

    /**
     * SupervisorJob lets one failing child coroutine fail without cancelling the scope or its
     * siblings. Work runs on the Default dispatcher unless a caller switches context.
     */
    fun createSdkScope(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    /**
     * Starts in the Sync state. Updates come through the listener built by
     * createJourneyStateListener.
     */
    fun createJourneyStateFlow(): MutableStateFlow<JourneyStateWithTracker> {
        return MutableStateFlow(JourneyStateWithTracker.Sync)
    }

    fun createTransactionHttpAdapter(authorized: Retrofit): PageLoader {
        return TransactionApiImpl(authorized)
    }

    /**
     * A new holder on each call. Callers share it by passing the same instance to the token loader
     * and the session.
     */
    fun createControlledRunner(): SharedDeferredHolder {
        return SharedDeferredHolder()
    }

    fun createFtqHeadersInterceptor(config: ZalririxSdkParameters): HeadersInterceptor {
        return HeadersInterceptor(context, config)
    }

    /**
     * Copies the custom headers and authorization style out of the parameters at creation time, so
     * later changes to the parameters are not picked up.
     */
    fun createHttpRequestConfiguration(sdkParameters: ZalririxSdkParameters): HttpConfig {
        return HttpConfig().apply {
            setHeaders(sdkParameters.customHeaders)
            authorizationStyle = sdkParameters.authorizationStyle
        }
    }

    fun createTrackerSqliteAdapter(database: Database): TrackerDataStore {
        return TrackerDelightAdapter(database)
    }

    fun createFlushScheduler(workManager: WorkManager): TrackerIdManager {
        return WorkManagerFacadeImpl(workManager)
    }

    fun createCustomHeadersInterceptor(httpRequestConfiguration: HttpConfig): HeaderInterceptor {
        return HeaderInterceptor(httpRequestConfiguration)
    }

    fun createIdleObserver(
        context: Context,
        serverClock: TrackerController,
    ): IdleStateObserver {
        return IdleStateObserver(context, serverClock)
    }

    /**
     * Exposes the companion-level dispatcher that every client of this module uses, so outside
     * code sees the same request queue and concurrency limits.
     */
    fun getDispatcher(): Dispatcher {
        return dispatcher
    }

    fun createServerClockInterceptor(serverClock: TrackerController): ServerClockInterceptor {
        return ServerClockInterceptor(serverClock)
    }

    /**
     * replay = 0 means a collector only gets results emitted after it subscribes, and results
     * emitted while nobody collects are lost. With 16 extra slots and DROP_OLDEST, tryEmit never
     * fails or suspends: when a slow collector has 16 results pending, a 17th pushes out the
     * oldest one.
     */
    fun createFlushResultsFlow(): MutableSharedFlow<FlushResult> {
        return MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 16,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    }

    /**
     * With an OpenID Connect style, requests get tokens through the refreshable loader. Otherwise
     * the stored token and the HTTP configuration are used, and the loader argument is ignored.
     */
    fun createAuthenticationInterceptor(
        config: ZalririxSdkParameters,
        tokenStorage: AuthorizationTokenNotifier,
        httpRequestConfiguration: HttpConfig,
        refreshableTokenLoader: AccessTokenProvider,
    ): Interceptor {
        return if (config.authorizationStyle is OpenIdConnectAuthorizationStyle) {
            OidcAuthInterceptor(refreshableTokenLoader)
        } else {
            TokenAuthInterceptor(tokenStorage, httpRequestConfiguration)
        }
    }

    fun createTelemetrySqliteAdapter(database: Database): TelemetrySqliteAdapter {
        return TelemetrySqliteAdapter(database)
    }

    fun createCommunityHttpAdapter(authorized: Retrofit): CommunityApi {
        return CommunityApiClient(authorized)
    }

    /**
     * Returns a listener that folds each StateChangeEvent into the journey state flow via reduce.
     * A null result from reduce means the event does not change the state, and the flow keeps its
     * value.
     */
    fun createJourneyStateListener(stateFLow: MutableStateFlow<JourneyStateWithTracker>): OnChange<StateChangeEvent> =
        { stateChangeEvent ->
            // Synchronized so that each event is applied to the latest state.
            synchronized(stateFLow) {

                // The read, the reduce and the write all sit inside the lock. Two events arriving
                // together therefore cannot both reduce from the same old value and overwrite each
                // other's result.
                val currentValue = stateFLow.value
                val newValue: JourneyStateWithTracker? =
                    reduce(currentValue, stateChangeEvent)
                // Logs every transition as "old + event = new", the no-op (null) case included.
                Log.d(
                    "StateChangeEventListener",
                    "$currentValue + $stateChangeEvent = $newValue".ansiGreen(),
                )

                if (newValue != null) {
                    stateFLow.value = newValue
                }
            }
        }

    /**
     * Builds the loader that supplies and refreshes access tokens. The shared runner and scope it
     * gets are the same instances callers pass elsewhere, such as to the session.
     */
    fun createTokenLoader(
        tokenStorage: AuthorizationTokenNotifier,
        stsHttpAdapter: OpenIdTokenService,
        sdkParameters: ZalririxSdkParameters,
        controlledRunner: SharedDeferredHolder,
        coroutineScope: CoroutineScope,
    ): AccessTokenProvider {
        return RefreshableTokenLoader(
            tokenStorage,
            stsHttpAdapter,
            sdkParameters,
            controlledRunner,
            coroutineScope,
        )
    }

    fun createTrackingIdleMonitor(serverClock: TrackerController): EnumSetListener {
        return TrackingIdleReporter(serverClock)
    }

    fun createOpenIdConnectAuthenticator(
        sdkParameters: ZalririxSdkParameters,
        tokenStorage: AuthorizationTokenNotifier,
        stsHttpAdapter: OpenIdTokenService,
        sdkScope: CoroutineScope,
    ): SubjectTokenValidator {
        return OpenIdConnectAuthenticatorImpl(
            sdkParameters,
            tokenStorage,
            stsHttpAdapter,
            sdkScope,
        )
    }

    /**
     * Each WorkManager-backed ticker in this module is created with a tag string of its own.
     * Errors from this one only go to the debug log.
     */
    fun createTrackingIdleTicker(workManager: WorkManager): TimeSource {
        return WorkerTickerImpl(
            workManager,
            "TRACKING_IDLE_TIMER_WORK_TAG",
            onError = { Log.d("WorkerTickerImpl", it) },
        )
    }

    /**
     * Client for the versioned API under "<server URL>v1/". Interceptors run in the order added:
     * authentication first, then the custom headers, then the fixed headers interceptor, then
     * whatever addLogging installs.
     */
    fun createV1Retrofit(
        config: ZalririxSdkParameters,
        authenticationInterceptor: Interceptor,
        customHeadersInterceptor: HeaderInterceptor,
        ftqHeadersInterceptor: HeadersInterceptor,
    ): Retrofit {
        // Also sets the shared builder's base URL, which the build below picks up.
        val okhttpClientBuilder = createOkHttpClientBuilder(config, "v1/")
        listOf(
            authenticationInterceptor,
            customHeadersInterceptor,
            ftqHeadersInterceptor,
        ).forEach {
            okhttpClientBuilder.addInterceptor(it)
        }

        okhttpClientBuilder.addLogging(loggingInterceptor)

        // The built Retrofit keeps the base URL and client as they are now, so later changes to
        // the shared builder do not reach it.
        return retrofitBuilder
            .client(okhttpClientBuilder.build())
            .build()
    }

    fun createTrackingTokenStorage(context: Context): TokenSource {
        return TrackingTokenStorage(context)
    }

    /**
     * Authenticated client on the unversioned server URL. Unlike the v1 client, it also passes
     * responses through the server clock interceptor, placed after authentication.
     */
    fun createServerClockRetrofit(
        config: ZalririxSdkParameters,
        authenticationInterceptor: Interceptor,
        serverClockInterceptor: ServerClockInterceptor,
        customHeadersInterceptor: HeaderInterceptor,
        ftqHeadersInterceptor: HeadersInterceptor,
    ): Retrofit {
        val okhttpClientBuilder = createOkHttpClientBuilder(config, "")
        listOf(
            authenticationInterceptor,
            serverClockInterceptor,
            customHeadersInterceptor,
            ftqHeadersInterceptor,
        ).forEach {
            okhttpClientBuilder.addInterceptor(it)
        }

        okhttpClientBuilder.addLogging(loggingInterceptor)

        return retrofitBuilder
            .client(okhttpClientBuilder.build())
            .build()
    }

    /**
     * Same chain as the server clock client but without an authentication interceptor. It serves
     * calls made before any token exists, such as anonymous user creation.
     */
    fun createUnauthenticatedRetrofit(
        config: ZalririxSdkParameters,
        serverClockInterceptor: ServerClockInterceptor,
        customHeadersInterceptor: HeaderInterceptor,
        ftqHeadersInterceptor: HeadersInterceptor,
    ): Retrofit {
        val okhttpClientBuilder = createOkHttpClientBuilder(config, "")
        listOf(
            serverClockInterceptor,
            customHeadersInterceptor,
            ftqHeadersInterceptor,
        ).forEach {
            okhttpClientBuilder.addInterceptor(it)
        }

        okhttpClientBuilder.addLogging(loggingInterceptor)

        return retrofitBuilder
            .client(okhttpClientBuilder.build())
            .build()
    }

    /**
     * Token service client. Its base URL comes from the OpenID Connect style's stsUrl when that
     * style is configured, and is a fixed default otherwise. It does not use
     * createOkHttpClientBuilder, because the server URL does not apply here. It repeats the same
     * timeouts and adds only the fixed headers interceptor, with no authentication, custom headers
     * or server clock.
     */
    fun createStsRetrofit(
        sdkParameters: ZalririxSdkParameters,
        ftqHeadersInterceptor: HeadersInterceptor,
    ): Retrofit {
        if (sdkParameters.authorizationStyle is OpenIdConnectAuthorizationStyle) {
            // The cast is needed because authorizationStyle is read again through a property,
            // which the is-check above does not smart-cast.
            retrofitBuilder.baseUrl((sdkParameters.authorizationStyle as OpenIdConnectAuthorizationStyle).stsUrl.toString())
        } else {
            retrofitBuilder.baseUrl("https://sts.transit.example/oauth2/")
        }
        val okhttpClientBuilder = OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(15L, TimeUnit.SECONDS)
            .callTimeout(60L, TimeUnit.SECONDS)
            .addInterceptor(ftqHeadersInterceptor)
            .dispatcher(dispatcher)

        okhttpClientBuilder.addLogging(loggingInterceptor)

        return retrofitBuilder
            .client(okhttpClientBuilder.build())
            .build()
    }

    /**
     * Takes the unauthenticated Retrofit, since this adapter is used before the user has
     * credentials.
     */
    fun createAnonymousHttpAdapter(unauthorized: Retrofit): UserCreationApi {
        return RetrofitAnonymousHttpAdapter(unauthorized)
    }

    fun createEventsHttpAdapter(
        authorized: Retrofit,
        serverClock: TrackerController,
        trackingTokenStorage: TokenSource,
        telemetryService: JourneyEventSubmitter,
    ): EventsHttpAdapter {
        return TrackingRemoteSource(authorized, serverClock, trackingTokenStorage, telemetryService)
    }

    /**
     * Builds the handler that moves from the UAT token storage to the OpenID Connect one. It uses
     * the STS Retrofit, the device id repository and the session.
     */
    fun createOpenIdMigrationSupport(
        sdkParameters: ZalririxSdkParameters,
        uatTokenStorage: AuthorizationTokenNotifier,
        oidcTokenStorage: AuthorizationTokenNotifier,
        deviceIdRepository: IdentifiedListener,
        zalririxSts: Retrofit,
        session: Session,
        sdkScope: CoroutineScope,
    ): OpenIDConnectMigrationSupport {
        return OpenIdConnectMigrationHandler(
            sdkParameters = sdkParameters,
            uatTokenStorage = uatTokenStorage,
            oidcTokenStorage = oidcTokenStorage as OpenIdConnectTokenStorage,
            deviceIdRepository = deviceIdRepository,
            stsRetrofit = zalririxSts,
            session = session,
            sdkScope = sdkScope,
        )
    }

    /**
     * An OpenID Connect style gives a session that works with the token service, the shared
     * runner, the OIDC token storage and the style's client id. Any other style gives a session
     * wrapping only the user.
     */
    fun createSession(
        sdkParameters: ZalririxSdkParameters,
        oidcTokenStorage: AuthorizationTokenNotifier,
        controlledRunner: SharedDeferredHolder,
        stsHttpAdapter: OpenIdTokenService,
        user: User,
    ): Session {
        return if (sdkParameters.authorizationStyle is OpenIdConnectAuthorizationStyle) {
            OpenIdConnectSessionImpl(
                user,
                stsHttpAdapter,
                controlledRunner,
                oidcTokenStorage,
                (sdkParameters.authorizationStyle as OpenIdConnectAuthorizationStyle).clientId,
            )
        } else {
            SessionImpl(user)
        }
    }

    /**
     * Returns one of the two storages it is given, chosen by authorization style. It creates
     * nothing.
     */
    fun createTokenStorage(
        sdkParameters: ZalririxSdkParameters,
        tokenStorage: AuthorizationTokenNotifier,
        openIdConnectTokenStorage: AuthorizationTokenNotifier,
    ): AuthorizationTokenNotifier {
        return if (sdkParameters.authorizationStyle is OpenIdConnectAuthorizationStyle) {
            openIdConnectTokenStorage
        } else {
            tokenStorage
        }
    }

    /**
     * Bridges OnChange callbacks into the flush results flow. tryEmit's result is ignored, which
     * is harmless here because with DROP_OLDEST it always succeeds.
     */
    fun createFlushResultsListener(flushResults: MutableSharedFlow<FlushResult>): OnChange<FlushResult> {
        return {
            flushResults.tryEmit(it)
        }
    }

    fun createBeOutService(
        authorized: Retrofit,
        beOutTrackingServicePort: BeOutCallbacks,
        ticker: TimeSource,
        flushResults: MutableSharedFlow<FlushResult>,
        sdkScope: CoroutineScope,
        dispatcherProvider: DispatcherProvider,
    ): BeOutService {
        // Side effect: every call launches one more collector in the SDK scope, which starts the
        // ticker for each flush result of type CALLED. Because the flow has no replay, results
        // emitted before this call are not seen. The collector runs until sdkScope is cancelled.
        flushResults.filter { it.flushEventType == TrackerState2.CALLED }
            .onEach { ticker.start() }
            .launchIn(sdkScope)

        return BeOutServiceImpl(
            BeOutHttpAdapterImpl(authorized),
            beOutTrackingServicePort,
            ticker,
            sdkScope,
            dispatcherProvider,
        )
    }

    /**
     * Creates a remote data source for fetching companion data.
     */
    fun createCompanionRemoteDataSource(
        authorized: Retrofit,
        mapper: CompanionMapper,
    ): RemoteDataSource {
        return CompanionApiClient(authorized, mapper)
    }

    /**
     * The repository is backed by the given SharedPreferences and is the source that
     * createDeviceId reads from and writes to.
     */
    fun createDeviceIdRepository(sharedPreferences: SharedPreferences): IdentifiedListener {
        return DeviceIdPreferenceStore(sharedPreferences)
    }

    /**
     * Backed by SharedPreferences, with the dispatcher provider passed in for its suspending
     * operations.
     */
    fun createMotionDataRepository(
        sharedPreferences: SharedPreferences,
        dispatcherProvider: DispatcherProvider,
    ): SuspendActions {
        return MotionDataVersionStore(sharedPreferences, dispatcherProvider)
    }

    fun createLocationOutdatedTimer(workManager: WorkManager): TimeSource {
        return WorkerTickerImpl(
            workManager,
            "LOCATION_OUTDATED_TIMER_WORK_TAG",
            onError = { Log.d("WorkerTickerImpl", it) },
        )
    }

    /**
     * Unlike the other tickers, its errors are sent to the BeOut tracking port's onError instead
     * of the log.
     */
    fun createBeOutTimer(
        workManager: WorkManager,
        beOutTrackingServicePort: BeOutCallbacks,
    ): TimeSource {
        return WorkerTickerImpl(
            workManager,
            "TIMER_WORK_TAG",
            onError = beOutTrackingServicePort::onError,
        )
    }

    fun createEventsSqliteAdapter(database: Database): EventsSqliteAdapter {
        return EventsSqliteAdapterImpl(database)
    }

    fun createSensorDataCollector(
        serverClock: TrackerController,
        context: Context,
    ): SensorDataCollector {
        return SensorDataCollector(serverClock, context)
    }

    fun createCheckoutWarningMonitor(
        serverClock: TrackerController,
        activityMonitorImpl: TrackingHandler,
        sdkScope: CoroutineScope,
        dispatcherProvider: DispatcherProvider,
    ): CheckoutWarningScheduler {
        return CheckoutWarningMonitor(
            serverClock,
            activityMonitorImpl,
            sdkScope,
            dispatcherProvider,
        )
    }

    /**
     * Registers nine monitors in a fixed order. createTracker later looks the position monitor up
     * in this registry by signal type and class.
     */
    fun createTrackingMonitors(
        activityMonitor: TrackingHandler,
        connectivityMonitor: ConnectivityListener,
        positionMonitor: PositionProvider,
        powerMonitor: PowerTypeSource,
        lifeCycleMonitor: LifeCycleListener,
        clockInfoMonitor: ManagedLifecycle,
        trackingIdleMonitor: EnumSetListener,
        idleAnalyticsMonitor: AnalyticsMonitor,
        bluetoothStatusMonitor: Flushable,
    ): HandlerRegistry {
        return MonitorRegistry().apply {
            addMonitor(activityMonitor)

            addMonitor(connectivityMonitor)

            addMonitor(positionMonitor)

            addMonitor(powerMonitor)

            addMonitor(lifeCycleMonitor)

            addMonitor(clockInfoMonitor)

            addMonitor(trackingIdleMonitor)

            addMonitor(idleAnalyticsMonitor)

            addMonitor(bluetoothStatusMonitor)
        }
    }

    /**
     * Must be called with the registry from createTrackingMonitors. If it holds a PositionMonitor
     * under SignalType.POSITION, that monitor is given a bound reference to the new tracker's
     * highAccuracyStrategyName.
     */
    fun createTracker(
        trackersManager: TrackersManager,
        serverClock: TrackerController,
        trackingMonitors: HandlerRegistry,
    ): Tracker2 {
        val tracker =
            Tracker2(
                trackersManager,
                serverClock,
            )

        val positionMonitor = trackingMonitors.findByType(SignalType.POSITION, PositionMonitor::class.java)

        if (positionMonitor != null) {
            // A bound callable reference: the monitor reads the strategy name from this tracker
            // instance whenever it calls it, not a copy taken now.
            positionMonitor.backgroundHighAccuracyStrategyName = tracker::highAccuracyStrategyName
        }
        return tracker
    }

    fun createBeOutTrackingServicePort(
        trackersManager: TrackersManager,
        journeyTracking: InternalJourneyTracking,
        serverClock: TrackerController,
    ): BeOutCallbacks {
        return BeOutTrackingImpl(
            trackersManager,
            journeyTracking,
            serverClock,
        )
    }

    fun createUnauthorizedContext(
        anonymousHttpAdapter: UserCreationApi,
        deviceId: String,
        tokenStorage: AuthorizationTokenNotifier,
        openIdConnectAuthenticator: SubjectTokenValidator,
    ): UnauthorizedContext {
        return UnauthorizedContextImpl(
            anonymousHttpAdapter,
            deviceId,
            tokenStorage,
            openIdConnectAuthenticator,
        )
    }

    fun createHistoricalDataProvider(
        journeyHttpAdapter: TrackerApi,
        transactionHttpAdapter: PageLoader,
        journeyTracking: InternalJourneyTracking,
    ): HistoricalDataProvider {
        return HistoricalDataProviderImpl(
            journeyHttpAdapter = journeyHttpAdapter,
            transactionHttpAdapter = transactionHttpAdapter,
            journeyQueryOptionsApplier = EmptyJourneysFilter(),
            journeyStateManager = journeyTracking.journeyStateMachine,
        )
    }

    /**
     * Reuses the stored id when it is non-null and not blank. Otherwise it generates a random
     * UUID, persists it through onIdentified, and returns it. For example, a stored "  " counts as
     * blank and is replaced by a new UUID, so later calls return that UUID.
     */
    fun createDeviceId(deviceIdRepository: IdentifiedListener): String {
        return deviceIdRepository.getId()?.ifBlank { null } ?: run {
            val id = UUID.randomUUID().toString()
            deviceIdRepository.onIdentified(id)
            id
        }
    }

    fun createPositionStrategyHandlerFactory(
        positionStuckDetector: StationaryPositionDetector,
        serverClock: TrackerController,
        sdkScope: CoroutineScope,
    ): StuckDetectorFactory {
        return StuckDetectorFactory(
            positionStuckDetector,
            serverClock,
            sdkScope,
        )
    }

    fun createTariffCommunityRepository(
        tariffHttpAdapter: HttpRequestApi,
        communityHttpAdapter: CommunityApi,
    ): HttpTransitDataProvider {
        return HttpTransitDataProvider(tariffHttpAdapter, communityHttpAdapter)
    }

    fun createConnectivityMonitor(
        connectivityProvider: ConnectivityMonitor2,
        serverClock: TrackerController,
        stateChangeEventListener: OnChange<StateChangeEvent>,
    ): ConnectivityListener {
        return ConnectivityMonitor(connectivityProvider, serverClock, stateChangeEventListener)
    }

    fun createTrackerFlushService(
        trackerHttpAdapter: TrackerRequest,
        eventsHttpAdapter: EventsHttpAdapter,
        trackerActiveMonitor: TrackerActiveMonitor,
        sdkScope: CoroutineScope,
    ): TrackerRegistrar {
        return TrackerRegistrar(
            trackerHttpAdapter,
            eventsHttpAdapter,
            trackerActiveMonitor,
            sdkScope,
        )
    }

    fun createTrackerActiveMonitor(
        trackerHttpAdapter: TrackerRequest,
        lifeCycleMonitor: LifeCycleListener,
        sdkScope: CoroutineScope,
    ): TrackerActiveMonitor {
        // The two nulls fill the constructor's second and third parameters, so only the HTTP
        // adapter, lifecycle monitor and scope are supplied.
        return TrackerActiveMonitor(trackerHttpAdapter, null, null, lifeCycleMonitor, sdkScope)
    }

    /**
     * The current and last check-in are read from the station provider once, while the user is
     * being built, and passed as a list in that order.
     */
    fun createUser(
        userHttpAdapter: UserRemote,
        tokenStorage: AuthorizationTokenNotifier,
        clientOptionsListener: StringSetStore,
        stationProvider: CheckInManager,
    ): User {
        return UserRepositoryImpl(
            userHttpAdapter,
            tokenStorage,
            clientOptionsListener,
            listOf(stationProvider.getCurrentCheckIn(), stationProvider.getLastCheckIn()),
        )
    }

    fun createCustomerCareProvider(httpAdapter: CustomerCareApi): CustomerCareProvider {
        return CustomerCareService(httpAdapter)
    }

    /**
     * Builds its own WorkManagerFacadeImpl instead of reusing the one from createFlushScheduler,
     * and pairs it with a flush trigger on the same WorkManager.
     */
    fun createTrackingLifecycleController(
        lifeCycleMonitor: LifeCycleListener,
        tracker: Tracker2,
        workManager: WorkManager,
    ): TrackerIdListener {
        return WorkManagerFlushingScheduler(
            WorkManagerFacadeImpl(workManager),
            WorkManagerFlushTrigger(workManager),
            lifeCycleMonitor,
            tracker,
        )
    }

    /**
     * The lock factory comes from a static accessor on the flusher class, so it does not depend on
     * this module instance.
     */
    fun createEventsBatchFlusher(
        eventsSqliteAdapter: EventsSqliteAdapter,
        singleEventsBatchFlusher: SingleEventsBatchFlusherImpl,
    ): TrackerStarter {
        return EventsBatchesFlusherImpl(
            EventsBatchesFlusherImpl.getLockFactory(),
            eventsSqliteAdapter,
            singleEventsBatchFlusher,
        )
    }

    fun createSingleEventsBatchFlusher(
        eventsSqliteAdapter: EventsSqliteAdapter,
        eventsHttpAdapter: EventsHttpAdapter,
        journeyTracking: InternalJourneyTracking,
        stateChangeEventListener: OnChange<StateChangeEvent>,
    ): SingleEventsBatchFlusherImpl {
        return SingleEventsBatchFlusherImpl(
            eventsSqliteAdapter,
            eventsHttpAdapter,
            journeyTracking,
            stateChangeEventListener,
        )
    }

    fun createTelemetryRepository(
        telemetrySqliteAdapter: TelemetrySqliteAdapter,
        telemetryHttpAdapter: TelemetryHttpAdapter,
    ): TelemetryFlusher {
        return TelemetryFlusher(telemetrySqliteAdapter, telemetryHttpAdapter)
    }

    fun createTelemetryService(
        telemetrySqliteAdapter: TelemetrySqliteAdapter,
        telemetryWorkmanager: TelemetryScheduler,
        lifeCycleMonitor: LifeCycleListener,
        sdkScope: CoroutineScope,
    ): JourneyEventSubmitter {
        return TelemetryManager(
            telemetrySqliteAdapter = telemetrySqliteAdapter,
            telemetryWorkmanager = telemetryWorkmanager,
            lifeCycleMonitor = lifeCycleMonitor,
            isTracking = { false },
            sdkScope = sdkScope,
        )
    }

    /**
     * Observers are listed screen state first, then idle.
     */
    fun createIdleAnalyticsMonitor(
        idleObserver: IdleStateObserver,
        screenStateObserver: ScreenStateObserver,
    ): AnalyticsMonitor {
        return IdleAnalyticsMonitor(mutableListOf(screenStateObserver, idleObserver))
    }

    fun createClientOptionsListener(
        positionMonitor: PositionProvider,
        locationVerifier: MockLocationGuard,
    ): StringSetStore {
        return LocationOptionsApplier(positionMonitor, locationVerifier)
    }

    /**
     * Builds station lookup from two sources, position and BLE beacons, and merges them in one
     * provider. The provider needs both strategies in its constructor, so it is attached to them
     * as a listener only after construction.
     */
    fun createStationProvider(
        positionMonitor: PositionProvider,
        stationHttpAdapter: GeoLocator,
        wallClock: Clock2,
        lifeCycleMonitor: LifeCycleListener,
        bleFlow: BleFlow,
        sdkScope: CoroutineScope,
        dispatcherProvider: DispatcherProvider,
        stateChangeEventListener: OnChange<StateChangeEvent>,
    ): CheckInManager {
        val stationsByPosition = StationsByPositionStrategy(
            positionMonitor,
            stationHttpAdapter,
            lifeCycleMonitor,
            wallClock,
            sdkScope,
        )

        val stationsByBeacon = BeaconStationIndex(
            bleFlow.getFlow(),
            stationHttpAdapter,
            lifeCycleMonitor,
            wallClock,
            sdkScope,
            dispatcherProvider,
        )

        // stationLookupEnabled is a lambda, so location availability is checked anew on each
        // evaluation, not once here.
        val stationProvider = StationProviderImpl(
            stationsByPosition,
            stationsByBeacon,
            wallClock,
            stateChangeEventListener,
            stationLookupEnabled = {
                positionMonitor.isLocationAvailable()
            },
        )

        // Registers the provider for position provider status changes and for results from both
        // strategies. These three calls are what connect the sources to the provider.
        positionMonitor.addProviderStatusListener(stationProvider)
        stationsByBeacon.setListener(stationProvider)
        stationsByPosition.setListener(stationProvider)

        return stationProvider
    }

    fun createTokenManager(
        context: Context,
        sdkParameters: ZalririxSdkParameters,
        tokenStorage: AuthorizationTokenNotifier,
        oidcTokenStorage: AuthorizationTokenNotifier,
        tokenLoader: AccessTokenProvider,
    ): AuthorizedRequestBuilder {
        return AuthorizedRequestBuilder(context, sdkParameters, tokenStorage, oidcTokenStorage, tokenLoader)
    }

    fun createCompanionPassManager(adapter: PassService): CompanionPassManager {
        return CompanionPassManagerImpl(adapter)
    }

    fun createCompanionManager(
        localDataSource: LocalDataSource,
        remoteDataSource: RemoteDataSource,
        passManager: CompanionPassManager,
    ): CompanionManager {
        return CompanionManagerImpl(localDataSource, remoteDataSource, passManager)
    }

    fun createInfoStateMonitor(
        infoHttpAdapter: HttpCallbackHandler,
        stateChangeEventListener: OnChange<StateChangeEvent>,
    ): CompatibilityChecker {
        return CompatibilityCheckerImpl(infoHttpAdapter, stateChangeEventListener)
    }

    fun createLocationOutdatedManager(
        warningManager: ObservableWarnings,
        ticker: TimeSource,
        sdkScope: CoroutineScope,
        dispatcherProvider: DispatcherProvider,
    ): LocationOutdatedMonitor {
        return LocationOutdatedMonitor(
            warningManager,
            ticker,
            sdkScope,
            dispatcherProvider,
        )
    }

    fun createClockInfoMonitor(
        context: Context,
        serverClock: TrackerController,
    ): ManagedLifecycle {
        return ClockInfoMonitor(context, serverClock, TimeZoneIdProvider())
    }

    fun createBluetoothPermissionChecker(context: Context): BluetoothPermissionChecker {
        return BluetoothPermissionChecker(context)
    }

    /**
     * Builds one BLE flow. The station provider and the trackers manager both take its getFlow()
     * result, so passing the same BleFlow to both lets them share a source.
     */
    fun createBleFlow(
        context: Context,
        sdkScope: CoroutineScope,
        bluetoothPermissionChecker: BluetoothPermissionChecker,
        warningManager: ObservableWarnings,
    ): BleFlow {
        return BleFlow(
            context,
            sdkScope,
            bluetoothPermissionChecker = bluetoothPermissionChecker,
            warningManager = warningManager,
        )
    }

    /**
     * Only forwards its arguments. The BLE flow is passed as its getFlow() result, and
     * flushResults goes in after the server clock, which is not the order of this method's
     * parameters.
     */
    fun createTrackersManager(
        context: Context,
        trackerHttpAdapter: TrackerRequest,
        trackerSqliteAdapter: TrackerDataStore,
        eventsSqliteAdapter: EventsSqliteAdapter,
        trackingMonitors: HandlerRegistry,
        heartbeatMonitor: CountdownTimer,
        checkoutWarningMonitor: CheckoutWarningScheduler,
        locationOutdatedManager: LocationOutdatedMonitor,
        warningManager: ObservableWarnings,
        sensorDataCollector: SensorDataCollector,
        positionStrategyHandlerFactory: StuckDetectorFactory,
        sdkScope: CoroutineScope,
        serverClock: TrackerController,
        trackerActiveMonitor: TrackerActiveMonitor,
        trackingParametersAdapter: CommunityCoroutineApi,
        telemetryService: JourneyEventSubmitter,
        bleFlow: BleFlow,
        lifeCycleMonitor: LifeCycleListener,
        deviceInfo: PlayServicesInfo,
        motionDataRepository: SuspendActions,
        stateChangeEventListener: OnChange<StateChangeEvent>,
        dispatcherProvider: DispatcherProvider,
        flushResults: MutableSharedFlow<FlushResult>,
    ): TrackersManager {
        return TrackersManager(
            context,
            trackerHttpAdapter,
            trackerSqliteAdapter,
            eventsSqliteAdapter,
            trackingMonitors,
            bleFlow.getFlow(),
            heartbeatMonitor,
            checkoutWarningMonitor,
            locationOutdatedManager,
            warningManager,
            sensorDataCollector,
            positionStrategyHandlerFactory,
            sdkScope,
            serverClock,
            flushResults,
            trackerActiveMonitor,
            trackingParametersAdapter,
            telemetryService,
            lifeCycleMonitor,
            deviceInfo,
            motionDataRepository,
            stateChangeEventListener,
            dispatcherProvider,
        )
    }

    companion object {
        /**
         * Held in the companion, so one OkHttp Dispatcher, with its request queue and concurrency
         * limits, is shared by every client built by every SdkModule in the process.
         */
        private val dispatcher = Dispatcher()
    }
}
