/*
 * Keeps one SdkComponent per process and builds it on demand. Under a lock on the holder,
 * getOrCreate returns the existing component. Otherwise it migrates shared preferences, settles
 * the SDK parameters (saving any passed in, else loading the stored ones) and wires an object
 * graph from the given or default modules. shutdown clears the component so the next getOrCreate
 * builds a new one. Inside the graph, each binding is a cached provider whose factory receives the
 * providers it depends on. Only the accessor methods at the end of SdkGraph pull instances out.
 */
package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.SharedPreferencesZalririxSdkParametersStorage
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * getOrCreate and shutdown both lock on this object, so a shutdown cannot run in the middle of
 * building a component.
 */
internal object ZalririxSdkHolder {

    /**
     * Null before the first getOrCreate and after shutdown; otherwise it holds the component
     * returned to every caller.
     */
    private var instance: SdkComponent? = null

    /**
     * The arguments only matter on the call that builds the component. Once one exists, later
     * parameters and modules are ignored and nothing is saved.
     */
    fun getOrCreate(
        context: Context,
        parameters: ZalririxSdkParameters? = null,
        preferencesProvider: PreferencesProvider? = null,
        apiModule: ServiceModule? = null,
        monitorModule: ServiceFactory4? = null,
        domainModule: PlatformModule? = null,
        databaseModule: SdkOptionalComponentA? = null,
        cacheModule: ServiceFactory? = null,
    ): SdkComponent {
        synchronized(this) {
            // Returning here skips migration, storage and graph building, so repeated calls return
            // the same object without extra work.
            instance?.let { return it }

            // Runs before any preferences are read here, on every build of a component, including
            // rebuilds after shutdown.
            SharedPreferencesMigrator.migrateIfNeeded(context)

            // A caller-supplied PreferencesProvider replaces the default PreferencesHolder. The
            // same resolved provider feeds both this storage and SdkModule.
            val resolvedPreferencesProvider = preferencesProvider ?: PreferencesHolder(context)
            val storage = SharedPreferencesZalririxSdkParametersStorage(resolvedPreferencesProvider.preferences())
            // Explicit parameters are written to storage and then used as given. With null
            // parameters, the graph gets whatever storage.load() returns.
            val resolvedParameters = if (parameters != null) {
                storage.save(parameters)
                parameters
            } else {
                storage.load()
            }

            // Missing modules fall back to freshly built defaults. The DoubleCheck providers
            // postpone every get() until an accessor asks, so a binding that cannot be built fails
            // on first use, not here.
            val component = SdkGraph(
                SdkModule(context, resolvedParameters, resolvedPreferencesProvider),
                apiModule ?: ServiceModule(),
                monitorModule ?: ServiceFactory4(),
                domainModule ?: PlatformModule(),
                databaseModule ?: SdkOptionalComponentA(),
                cacheModule ?: ServiceFactory(),
            )

            // Assigned only after construction succeeded. If SdkGraph throws, instance stays null
            // and the next call tries again.
            instance = component
            return component
        }
    }

    /** Drops the singleton so that the next getOrCreate() builds a new one. Returns null if there was none. */
    fun shutdown(): Unit? = synchronized(this) { instance?.let { instance = null } }

    /**
     * The SDK's object graph over the modules and their Dagger factories. Every binding is one
     * instance, built on first use (DoubleCheck), so an accessor builds only what it needs.
     */
    private class SdkGraph(
        module: SdkModule,
        serviceModule: ServiceModule,
        monitorModule: ServiceFactory4,
        platformModule: PlatformModule,
        databaseModule: SdkOptionalComponentA,
        locationModule: ServiceFactory,
    ) : SdkComponent {

        /**
         * The first get() on the wrapped provider builds and caches the instance. Every later
         * get() on any thread returns that same instance.
         */
        private fun <T> scoped(factory: Provider<T>): Provider<T> = DoubleCheck.provider(factory)

        // Platform
        private val contextProvider = scoped(ContextFactory.create(module))
        /**
         * Not wrapped in scoped: InstanceFactory returns the already resolved parameters object on
         * every get(), the same one getSdkParameters() exposes.
         */
        private val sdkParametersProvider = InstanceFactory.create(module.sdkParameters)
        private val sharedPreferencesProvider = scoped(SdkSharedPreferencesFactory.create(module))
        /**
         * Factories receive other provider fields at construction time, and Kotlin initializes
         * these fields from top to bottom. Each field must therefore be declared after the fields
         * it passes in; moving one above a dependency hands its factory an uninitialized null
         * field.
         */
        private val parametersStorageProvider = scoped(ParametersStorageFactory.create(module, sharedPreferencesProvider))
        /**
         * One coroutine scope shared by every binding that takes sdkScopeProvider.
         * getCoroutineScope() returns it too.
         */
        private val sdkScopeProvider = scoped(CoroutineScopeFactory.create(module))
        private val dispatcherProviderProvider = scoped(ProvidesDispatcherProviderFactory.create(platformModule))
        private val handlerProvider = scoped(ProvidesHandlerFactory.create(platformModule, contextProvider))
        private val workManagerProvider = scoped(ProvidesWorkManagerFactory.create(platformModule, contextProvider))
        /**
         * A lambda provider: DispatcherFactory.provideDispatcher runs once, on the first
         * getHttpDispatcher() call, the only place this binding is read.
         */
        private val httpDispatcherProvider = scoped(Provider { DispatcherFactory.provideDispatcher(module) })

        // Storage
        private val sqlDriverProvider = scoped(SqlDriverFactory.create(databaseModule, contextProvider))
        /**
         * Built from sqlDriverProvider. The tracker, events and telemetry SQLite adapters below
         * all take this same database provider.
         */
        private val databaseProvider = scoped(DatabaseFactory.create(databaseModule, sqlDriverProvider))
        private val trackerSqliteAdapterProvider = scoped(AccessServiceFactory.create(module, databaseProvider))
        private val eventsSqliteAdapterProvider = scoped(VersionServiceFactory.create(module, databaseProvider))
        private val telemetrySqliteAdapterProvider = scoped(TelemetryRepositoryFactory.create(module, databaseProvider))
        private val deviceIdRepositoryProvider = scoped(SharedPreferencesFactory.create(module, sharedPreferencesProvider))
        /**
         * Reads through deviceIdRepositoryProvider. getApiKey() returns its value, and
         * unauthorizedContextProvider takes it.
         */
        private val deviceIdProvider = scoped(PreferenceStringFactory.create(module, deviceIdRepositoryProvider))
        private val uatTokenStorageProvider = scoped(UatTokenStorageFactory.create(module))
        private val oidcTokenStorageProvider = scoped(OidcTokenStorageFactory.create(module))
        /**
         * Combines the parameters with both the UAT and the OIDC token storage. The token loader,
         * authentication interceptor, user, session, authentication and request-builder bindings
         * all take this one store, and getAuthorizationTokenNotifier() returns it.
         */
        private val tokenStorageProvider = scoped(
            SdkParametersFactory.create(module, sdkParametersProvider, uatTokenStorageProvider, oidcTokenStorageProvider),
        )
        /**
         * Built from the context, not from sharedPreferencesProvider. Both the tracking session
         * service and the events HTTP adapter take it.
         */
        private val trackingTokenStorageProvider = scoped(PreferencesFactory.create(module, contextProvider))
        private val motionDataRepositoryProvider = scoped(
            PreferencesStoreFactory.create(module, sharedPreferencesProvider, dispatcherProviderProvider),
        )
        /**
         * Read only by trackingSessionServiceProvider.
         */
        private val uuidSourceProvider = scoped(ClockFactory.create(module))

        // HTTP: the STS, the v1 API (info), the authorized API and the unauthenticated API
        private val httpRequestConfigurationProvider = scoped(SdkConfigFactory.create(module, sdkParametersProvider))
        /**
         * Built on the request configuration, which getHeaderStore() also returns.
         */
        private val customHeadersInterceptorProvider = scoped(ServiceFactory3.create(module, httpRequestConfigurationProvider))
        private val ftqHeadersInterceptorProvider = scoped(ProvidesHeadersInterceptorFactory.create(module, sdkParametersProvider))
        /**
         * Of the interceptors, this client receives only the ftq headers provider. Giving it
         * authenticationInterceptorProvider would form a cycle, because the token loader behind
         * that interceptor needs stsHttpAdapterProvider, which is built on this Retrofit.
         */
        private val stsRetrofitProvider = scoped(RetrofitFactory.create(module, sdkParametersProvider, ftqHeadersInterceptorProvider))
        private val stsHttpAdapterProvider = scoped(ApiServiceFactory3.create(module, stsRetrofitProvider))
        /**
         * Shared by the token loader and sessionProvider, so both use the same runner instance.
         */
        private val controlledRunnerProvider = scoped(SharedDeferredHolderFactory.create(module))
        private val tokenLoaderProvider = scoped(
            TrackerFactory2.create(
                module, tokenStorageProvider, stsHttpAdapterProvider, sdkParametersProvider,
                controlledRunnerProvider, sdkScopeProvider,
            ),
        )
        /**
         * Takes both the token storage and the token loader. Both the v1 and the authorized
         * Retrofit use it; the unauthenticated one does not.
         */
        private val authenticationInterceptorProvider = scoped(
            InterceptorFactory.create(
                module, sdkParametersProvider, tokenStorageProvider, httpRequestConfigurationProvider, tokenLoaderProvider,
            ),
        )
        /**
         * This client cannot take serverClockInterceptorProvider: that interceptor depends on
         * serverClockProvider, which is built from infoHttpAdapterProvider on this very client.
         */
        private val v1RetrofitProvider = scoped(
            ApiRetrofitFactory.create(
                module, sdkParametersProvider, authenticationInterceptorProvider, customHeadersInterceptorProvider,
                ftqHeadersInterceptorProvider,
            ),
        )
        /**
         * getInfoRepository() returns this adapter, and serverClockProvider and
         * compatibilityCheckerProvider are built from it.
         */
        private val infoHttpAdapterProvider = scoped(
            ProvidesApiServiceFactory.create(serviceModule, contextProvider, sdkParametersProvider, v1RetrofitProvider),
        )
        /**
         * Built from the info HTTP adapter. Most monitors, trackers and position bindings below
         * take it.
         */
        private val serverClockProvider = scoped(TrackerControllerFactory.create(module, infoHttpAdapterProvider))
        private val serverClockInterceptorProvider = scoped(SettingsHolderFactory.create(module, serverClockProvider))
        /**
         * Receives all four interceptor providers. Every HTTP adapter in the next block except
         * anonymousHttpAdapterProvider is built on it, as are the tracking session service, the
         * events HTTP adapter and beOutServiceProvider.
         */
        private val authorizedRetrofitProvider = scoped(
            RetrofitWithInterceptorFactory.create(
                module, sdkParametersProvider, authenticationInterceptorProvider, serverClockInterceptorProvider,
                customHeadersInterceptorProvider, ftqHeadersInterceptorProvider,
            ),
        )
        /**
         * Gets the server-clock, custom-headers and ftq-headers interceptors but not
         * authentication. Only anonymousHttpAdapterProvider uses this client.
         */
        private val unauthenticatedRetrofitProvider = scoped(
            ProvidesRetrofitFactory.create(
                module, sdkParametersProvider, serverClockInterceptorProvider, customHeadersInterceptorProvider,
                ftqHeadersInterceptorProvider,
            ),
        )

        // HTTP adapters
        private val userHttpAdapterProvider = scoped(UserApiFactory.create(module, authorizedRetrofitProvider))
        /**
         * Lambda providers call authorizedRetrofitProvider.get() inside, so the Retrofit is only
         * fetched when this binding is first built.
         */
        private val journeyHttpAdapterProvider = scoped(
            Provider { RetrofitProvidesFactory.provideRetrofitService(module, authorizedRetrofitProvider.get()) },
        )
        private val transactionHttpAdapterProvider = scoped(
            Provider { PageLoaderFactory.provide(module, authorizedRetrofitProvider.get()) },
        )
        /**
         * Built by a method on SdkModule instead of a generated factory, but still cached through
         * scoped.
         */
        private val tariffHttpAdapterProvider = scoped(
            Provider { module.createTariffHttpAdapter(authorizedRetrofitProvider.get()) },
        )
        private val communityHttpAdapterProvider = scoped(ApiFactory.create(module, authorizedRetrofitProvider))
        private val customerCareHttpAdapterProvider = scoped(ApiServiceFactory.create(module, authorizedRetrofitProvider))
        private val companionPassHttpAdapterProvider = scoped(RetrofitServiceFactory.create(module, authorizedRetrofitProvider))
        /**
         * CompanionMapperFactory.create() is passed without scoped, unlike the bindings around it.
         */
        private val companionRemoteDataSourceProvider = scoped(
            CompanionApiFactory.create(module, authorizedRetrofitProvider, CompanionMapperFactory.create()),
        )
        private val telemetryHttpAdapterProvider = scoped(RetrofitServiceFactory2.create(module, authorizedRetrofitProvider))
        private val trackingParametersAdapterProvider = scoped(
            CommunityCoroutineApiFactory.create(serviceModule, authorizedRetrofitProvider),
        )
        private val stationHttpAdapterProvider = scoped(GeoLocatorFactory.create(serviceModule, authorizedRetrofitProvider))
        private val anonymousHttpAdapterProvider = scoped(RetrofitApiFactory.create(module, unauthenticatedRetrofitProvider))

        // Journey state, flush results and telemetry
        private val journeyStateFlowProvider = scoped(ProvidesStateFlowFactory.create(module))
        /**
         * Wraps the journey state flow. stateChangeEventListener() casts this binding's value to a
         * function, and many monitors, trackers and the compatibility checker take it.
         */
        private val stateChangeEventListenerProvider = scoped(FlowHandlerFactory.create(module, journeyStateFlowProvider))
        /**
         * Shared by flushResultsListenerProvider, the trackers manager and beOutServiceProvider,
         * so all three see one flow. getCallback() returns the listener built on it.
         */
        private val flushResultsFlowProvider = scoped(SharedFlowFactory.create(module))
        private val flushResultsListenerProvider = scoped(FlowFunctionFactory.create(module, flushResultsFlowProvider))
        private val telemetrySchedulerProvider = scoped(WorkSchedulerFactory.create(module, workManagerProvider))
        /**
         * Depends on the server clock, the scope and the state change listener. Telemetry,
         * tracking, station and journey bindings take it, and getLifeCycleListener() returns it.
         */
        private val lifeCycleMonitorProvider = scoped(
            CoroutineServiceFactory.create(monitorModule, serverClockProvider, sdkScopeProvider, stateChangeEventListenerProvider),
        )
        /**
         * Takes the lifecycle monitor, so building telemetry also builds that monitor.
         * getTelemetryReporter() returns this instance.
         */
        private val telemetryServiceProvider = scoped(
            ScopedServiceFactory2.create(
                module, telemetrySqliteAdapterProvider, telemetrySchedulerProvider, lifeCycleMonitorProvider, sdkScopeProvider,
            ),
        )
        /**
         * Reads from the telemetry SQLite adapter and sends through the telemetry HTTP adapter. It
         * takes neither the telemetry service nor the scheduler.
         */
        private val telemetryFlusherProvider = scoped(
            TelemetryFlusherFactory.create(module, telemetrySqliteAdapterProvider, telemetryHttpAdapterProvider),
        )
        private val trackingSessionServiceProvider = scoped(
            SessionTrackerFactory.create(
                serviceModule, authorizedRetrofitProvider, trackingTokenStorageProvider, uuidSourceProvider,
                telemetryServiceProvider, sdkScopeProvider,
            ),
        )
        /**
         * Unlike the other authorized adapters, this one also takes the server clock, the tracking
         * token storage and the telemetry service.
         */
        private val eventsHttpAdapterProvider = scoped(
            ApiServiceFactory2.create(
                module, authorizedRetrofitProvider, serverClockProvider, trackingTokenStorageProvider, telemetryServiceProvider,
            ),
        )

        // Monitors and sensors
        private val warningManagerProvider = scoped(EventBusFactory.create(module))
        private val connectivityProviderProvider = scoped(ConnectivityMonitorFactory.create(monitorModule, contextProvider))
        /**
         * Wraps connectivityProviderProvider, which comes from monitorModule, together with the
         * server clock and the state change listener.
         */
        private val connectivityMonitorProvider = scoped(
            SdkModuleFactory.create(module, connectivityProviderProvider, serverClockProvider, stateChangeEventListenerProvider),
        )
        private val powerMonitorProvider = scoped(PowerTypeSourceFactory.create(monitorModule, contextProvider, serverClockProvider))
        private val activityMonitorProvider = scoped(TrackingHandlerFactory.create(monitorModule, contextProvider, serverClockProvider))
        private val bluetoothStatusMonitorProvider = scoped(SecondaryFactory.create(monitorModule, contextProvider, serverClockProvider))
        private val clockInfoMonitorProvider = scoped(ProvidesPlatformServiceFactory.create(module, contextProvider, serverClockProvider))
        private val trackingIdleMonitorProvider = scoped(ArchiveFactory.create(module, serverClockProvider))
        private val idleObserverProvider = scoped(SessionStoreFactory.create(module, contextProvider, serverClockProvider))
        private val screenStateObserverProvider = scoped(ProvidesContextServiceFactory.create(module, contextProvider, serverClockProvider))
        /**
         * Receives the idle and screen-state observer providers and is one of the monitors passed
         * to trackingMonitorsProvider.
         */
        private val idleAnalyticsMonitorProvider = scoped(SyncStoreFactory.create(module, idleObserverProvider, screenStateObserverProvider))
        private val locationPermissionCheckerProvider = scoped(LocationPermissionCheckerFactory.create(locationModule, contextProvider))
        private val locationSettingsCheckerProvider = scoped(
            LocationPermissionServiceFactory.create(locationModule, locationPermissionCheckerProvider, contextProvider),
        )
        private val locationSettingsChangeHandlerProvider = scoped(ContextServiceFactory.create(locationModule, contextProvider))
        private val locationStatusHandlerProvider = scoped(HandlerServiceFactory.create(locationModule, contextProvider, handlerProvider))
        /**
         * Takes no inputs. The resulting verifier is shared by both position providers, the
         * position monitor, clientOptionsListenerProvider and journey tracking.
         */
        private val locationVerifierProvider = scoped(ComponentFactory.create())
        private val playServicesPositionProviderProvider = scoped(
            SessionFactory2.create(
                locationModule, contextProvider, serverClockProvider, locationVerifierProvider, locationPermissionCheckerProvider,
                locationSettingsCheckerProvider, locationStatusHandlerProvider, locationSettingsChangeHandlerProvider,
            ),
        )
        /**
         * The GPS and Play Services providers take almost the same inputs. Only Play Services
         * takes locationSettingsCheckerProvider, and only GPS takes dispatcherProviderProvider.
         */
        private val gpsPositionProviderProvider = scoped(
            GpsLocationProviderFactory.create(
                locationModule, contextProvider, serverClockProvider, locationVerifierProvider, locationPermissionCheckerProvider,
                locationStatusHandlerProvider, locationSettingsChangeHandlerProvider, dispatcherProviderProvider,
            ),
        )
        private val fakePositionProviderFactoryProvider = scoped(
            SharedPreferencesServiceFactory.create(monitorModule, serverClockProvider, sharedPreferencesProvider, contextProvider),
        )
        /**
         * Receives the Play Services, GPS and fake sources as providers, not as instances, so a
         * source the selector never asks for need not be built.
         */
        private val positionProviderFactoryProvider = scoped(
            LocationProviderSelectorFactory.create(
                monitorModule, playServicesPositionProviderProvider, gpsPositionProviderProvider, fakePositionProviderFactoryProvider,
            ),
        )
        private val positionStuckDetectorProvider = scoped(StationaryPositionDetectorFactory.create(module))
        /**
         * The stuck detector is used only here. The trackers manager also takes the resulting
         * strategy handler factory directly.
         */
        private val positionStrategyHandlerFactoryProvider = scoped(
            TrackerFactory.create(module, positionStuckDetectorProvider, serverClockProvider, sdkScopeProvider),
        )
        /**
         * The position monitor takes the most inputs of all monitors. getNetworkState() returns
         * it, and the station provider, the client options listener and journey tracking all take
         * it.
         */
        private val positionMonitorProvider = scoped(
            JourneyCoordinatorFactory.create(
                monitorModule, positionProviderFactoryProvider, serverClockProvider, locationVerifierProvider,
                positionStrategyHandlerFactoryProvider, sdkParametersProvider, telemetryServiceProvider, sdkScopeProvider,
                stateChangeEventListenerProvider,
            ),
        )
        /**
         * Gathers nine monitor providers into one binding. The trackers manager, the tracker and
         * getSessionStore() take it.
         */
        private val trackingMonitorsProvider = scoped(
            HandlerRegistryFactory.create(
                module, activityMonitorProvider, connectivityMonitorProvider, positionMonitorProvider, powerMonitorProvider,
                lifeCycleMonitorProvider, clockInfoMonitorProvider, trackingIdleMonitorProvider, idleAnalyticsMonitorProvider,
                bluetoothStatusMonitorProvider,
            ),
        )
        private val heartbeatMonitorProvider = scoped(ProvidesCountdownTimerFactory.create(module, contextProvider, serverClockProvider))
        private val checkoutWarningMonitorProvider = scoped(
            ProvidesCheckoutWarningSchedulerFactory.create(
                module, serverClockProvider, activityMonitorProvider, sdkScopeProvider, dispatcherProviderProvider,
            ),
        )
        private val locationOutdatedTimerProvider = scoped(WorkManagerFactory.create(module, workManagerProvider))
        /**
         * Built from the same work manager provider as the location outdated timer, but through a
         * different factory. getMessaging() returns it and journey tracking takes it.
         */
        private val trackingIdleTickerProvider = scoped(WorkManagerFactory2.create(module, workManagerProvider))
        /**
         * Combines the warning manager with the location outdated timer. Only the trackers manager
         * takes it.
         */
        private val locationOutdatedManagerProvider = scoped(
            LocationOutdatedMonitorFactory.create(
                module, warningManagerProvider, locationOutdatedTimerProvider, sdkScopeProvider, dispatcherProviderProvider,
            ),
        )
        private val sensorDataCollectorProvider = scoped(ProvidesPersistenceFactory.create(module, serverClockProvider, contextProvider))
        private val bluetoothPermissionCheckerProvider = scoped(ProvidesBluetoothPermissionCheckerFactory.create(module, contextProvider))
        private val bleFlowProvider = scoped(
            BluetoothHandlerFactory.create(
                module, contextProvider, sdkScopeProvider, bluetoothPermissionCheckerProvider, warningManagerProvider,
            ),
        )
        private val deviceInfoProvider = scoped(ContextLocatorFactory.create(contextProvider))
        private val clientOptionsListenerProvider = scoped(
            ProvidesStringSetStoreFactory.create(module, positionMonitorProvider, locationVerifierProvider),
        )
        private val wallClockProvider = scoped(StorageFactory.create(module))
        /**
         * Combines position, station HTTP, clocks, BLE and lifecycle inputs. userProvider and
         * journey tracking take it, and getLogger() returns it.
         */
        private val stationProviderProvider = scoped(
            TrackingControllerFactory.create(
                module, positionMonitorProvider, stationHttpAdapterProvider, wallClockProvider, lifeCycleMonitorProvider,
                bleFlowProvider, sdkScopeProvider, dispatcherProviderProvider, stateChangeEventListenerProvider,
            ),
        )
        /**
         * Built by SdkModule.createInfoStateMonitor inside a lambda, so stateChangeEventListener()
         * is evaluated only when this binding is first built.
         */
        private val compatibilityCheckerProvider = scoped(
            Provider { module.createInfoStateMonitor(infoHttpAdapterProvider.get(), stateChangeEventListener()) },
        )

        // User and authentication
        private val userProvider = scoped(
            ProvidesUserFactory.create(
                module, userHttpAdapterProvider, tokenStorageProvider, clientOptionsListenerProvider, stationProviderProvider,
            ),
        )
        private val openIdConnectAuthenticatorProvider = scoped(
            TokenValidatorFactory.create(module, sdkParametersProvider, tokenStorageProvider, stsHttpAdapterProvider, sdkScopeProvider),
        )
        /**
         * Combines the anonymous HTTP adapter, the device id, the token storage and the OIDC
         * authenticator. getUnauthorizedContext(), authStateBroadcasterProvider and journey
         * tracking share this one instance.
         */
        private val unauthorizedContextProvider = scoped(
            ProvidesUnauthorizedContextFactory.create(
                module, anonymousHttpAdapterProvider, deviceIdProvider, tokenStorageProvider, openIdConnectAuthenticatorProvider,
            ),
        )
        private val sessionProvider = scoped(
            SdkSessionFactory.create(
                module, sdkParametersProvider, oidcTokenStorageProvider, controlledRunnerProvider, stsHttpAdapterProvider,
                userProvider,
            ),
        )
        /**
         * Only reachable through getClock().
         */
        private val authStateBroadcasterProvider = scoped(
            SessionFactory.create(
                monitorModule, tokenStorageProvider, oidcTokenStorageProvider, sessionProvider, unauthorizedContextProvider,
                sdkScopeProvider, dispatcherProviderProvider,
            ),
        )
        /**
         * Takes stsRetrofitProvider directly, not stsHttpAdapterProvider, along with the UAT and
         * OIDC storages and the device id repository.
         */
        private val oidcMigrationProvider = scoped(
            OpenIdMigrationSupportFactory.create(
                module, sdkParametersProvider, uatTokenStorageProvider, oidcTokenStorageProvider, deviceIdRepositoryProvider,
                stsRetrofitProvider, sessionProvider, sdkScopeProvider,
            ),
        )
        private val requestBuilderProvider = scoped(
            ProvidesSdkComponentFactory.create(
                module, contextProvider, sdkParametersProvider, tokenStorageProvider, oidcTokenStorageProvider, tokenLoaderProvider,
            ),
        )

        // Tracking core
        private val trackerActiveMonitorProvider = scoped(
            ScopedServiceFactory.create(module, trackingSessionServiceProvider, lifeCycleMonitorProvider, sdkScopeProvider),
        )
        private val trackersManagerProvider = scoped(
            Provider {
                // Every dependency is fetched with get() here, so the first build of the trackers
                // manager builds all of them. The cast on the flush results flow checks only the
                // MutableSharedFlow class at runtime, not its FlushResult element type.
                module.createTrackersManager(
                    contextProvider.get(),
                    trackingSessionServiceProvider.get(),
                    trackerSqliteAdapterProvider.get(),
                    eventsSqliteAdapterProvider.get(),
                    trackingMonitorsProvider.get(),
                    heartbeatMonitorProvider.get(),
                    checkoutWarningMonitorProvider.get(),
                    locationOutdatedManagerProvider.get(),
                    warningManagerProvider.get(),
                    sensorDataCollectorProvider.get(),
                    positionStrategyHandlerFactoryProvider.get(),
                    sdkScopeProvider.get(),
                    serverClockProvider.get(),
                    trackerActiveMonitorProvider.get(),
                    trackingParametersAdapterProvider.get(),
                    telemetryServiceProvider.get(),
                    bleFlowProvider.get(),
                    lifeCycleMonitorProvider.get(),
                    deviceInfoProvider.get(),
                    motionDataRepositoryProvider.get(),
                    stateChangeEventListener(),
                    dispatcherProviderProvider.get(),
                    @Suppress("UNCHECKED_CAST")
                    (flushResultsFlowProvider.get() as MutableSharedFlow<FlushResult>),
                )
            },
        )
        /**
         * Takes the trackers manager and the aggregated monitors. Journey tracking,
         * trackingLifecycleControllerProvider and historical data depend on it.
         */
        private val trackerProvider = scoped(
            JourneyServiceFactory.create(module, trackersManagerProvider, serverClockProvider, trackingMonitorsProvider),
        )
        /**
         * Only returned by getTrackerIdManager(); no other binding takes it.
         */
        private val flushSchedulerProvider = scoped(WorkManagerServiceFactory.create(module, workManagerProvider))
        private val trackingLifecycleControllerProvider = scoped(
            ControllerFactory.create(module, lifeCycleMonitorProvider, trackerProvider, workManagerProvider),
        )
        /**
         * Declared with an explicit Provider<InternalJourneyTracking> type.
         * singleEventsBatchFlusherProvider, beOutTrackingServicePortProvider and the historical
         * data provider take it.
         */
        private val journeyTrackingProvider: Provider<InternalJourneyTracking> = scoped(
            Provider {
                // As with the trackers manager, every argument is resolved on first build. The
                // journey state flow cast checks only the MutableStateFlow class, not
                // JourneyStateWithTracker.
                InternalJourneyTracking(
                    trackerProvider.get(),
                    stationProviderProvider.get(),
                    positionMonitorProvider.get(),
                    connectivityMonitorProvider.get(),
                    lifeCycleMonitorProvider.get(),
                    compatibilityCheckerProvider.get(),
                    serverClockProvider.get(),
                    powerMonitorProvider.get(),
                    clockInfoMonitorProvider.get(),
                    trackingIdleMonitorProvider.get(),
                    locationPermissionCheckerProvider.get(),
                    locationVerifierProvider.get(),
                    warningManagerProvider.get(),
                    trackerActiveMonitorProvider.get(),
                    trackersManagerProvider.get(),
                    trackingLifecycleControllerProvider.get(),
                    sdkScopeProvider.get(),
                    trackingIdleTickerProvider.get(),
                    unauthorizedContextProvider.get(),
                    telemetryServiceProvider.get(),
                    dispatcherProviderProvider.get(),
                    stateChangeEventListener(),
                    @Suppress("UNCHECKED_CAST")
                    (journeyStateFlowProvider.get() as MutableStateFlow<JourneyStateWithTracker>),
                )
            },
        )
        private val singleEventsBatchFlusherProvider = scoped(
            SingleEventsBatchFlusherFactory.create(
                module, eventsSqliteAdapterProvider, eventsHttpAdapterProvider, journeyTrackingProvider,
                stateChangeEventListenerProvider,
            ),
        )
        /**
         * Built by SdkModule.createEventsBatchFlusher around the events SQLite adapter and the
         * single-batch flusher. getPermissions() returns it.
         */
        private val eventsBatchFlusherProvider = scoped(
            Provider { module.createEventsBatchFlusher(eventsSqliteAdapterProvider.get(), singleEventsBatchFlusherProvider.get()) },
        )
        /**
         * Combines the tracking session service, the events HTTP adapter and the tracker active
         * monitor. Only getLocationSource() returns it.
         */
        private val trackerFlushServiceProvider = scoped(
            SyncServiceFactory.create(
                module, trackingSessionServiceProvider, eventsHttpAdapterProvider, trackerActiveMonitorProvider, sdkScopeProvider,
            ),
        )
        /**
         * Feeds beOutTimerProvider and beOutServiceProvider below, and getRequestPolicy() returns
         * it.
         */
        private val beOutTrackingServicePortProvider = scoped(
            TrackingServiceFactory.create(module, trackersManagerProvider, journeyTrackingProvider, serverClockProvider),
        )
        private val beOutTimerProvider = scoped(
            WorkManagerSchedulerFactory.create(module, workManagerProvider, beOutTrackingServicePortProvider),
        )
        /**
         * Shares flushResultsFlowProvider with the trackers manager, so flush results from both
         * sides go through one flow.
         */
        private val beOutServiceProvider = scoped(
            BeOutServiceFactory.create(
                module, authorizedRetrofitProvider, beOutTrackingServicePortProvider, beOutTimerProvider, flushResultsFlowProvider,
                sdkScopeProvider, dispatcherProviderProvider,
            ),
        )

        // Facades of ZalririxSdk
        private val historicalDataProvider = scoped(
            Provider {
                // Resolves the journey and transaction adapters and journey tracking when first
                // built, so the first getHistoricalData() also builds journey tracking.
                ProvidesHistoricalDataProviderFactory.provideHistoricalDataProvider(
                    module, journeyHttpAdapterProvider.get(), transactionHttpAdapterProvider.get(), journeyTrackingProvider.get(),
                )
            },
        )
        private val transitDataProvider = scoped(
            ProvidesTariffCommunityRepositoryFactory.create(module, tariffHttpAdapterProvider, communityHttpAdapterProvider),
        )
        private val customerCareProvider = scoped(CustomerCareProviderFactory.create(module, customerCareHttpAdapterProvider))
        private val companionPassManagerProvider = scoped(CompanionPassManagerFactory.create(module, companionPassHttpAdapterProvider))
        /**
         * ServiceFactory2.create() is passed without scoped, unlike the other providers in this
         * graph.
         */
        private val companionManagerProvider = scoped(
            CompanionManagerFactory.create(
                module, ServiceFactory2.create(), companionRemoteDataSourceProvider, companionPassManagerProvider,
            ),
        )

        /**
         * Casts the listener binding's value to (StateChangeEvent) -> Unit on every call. Because
         * of erasure, only the function shape is checked, not the parameter type.
         */
        @Suppress("UNCHECKED_CAST")
        private fun stateChangeEventListener() =
            stateChangeEventListenerProvider.get() as (StateChangeEvent) -> Unit

        /**
         * Each accessor is a get() on one cached provider, so repeated calls return the same
         * instance. The first call builds that binding and everything it pulls in.
         */
        override fun journeyTracking(): InternalJourneyTracking = journeyTrackingProvider.get()

        /**
         * Throws ClassCastException if the binding's object is not an HttpTransitDataProvider.
         */
        override fun transitDataProvider(): HttpTransitDataProvider = transitDataProvider.get() as HttpTransitDataProvider

        override fun getCompanionManager() = companionManagerProvider.get()

        override fun getRequestPolicy() = beOutTrackingServicePortProvider.get()

        override fun user() = userProvider.get()

        override fun getUnauthorizedContext() = unauthorizedContextProvider.get()

        override fun getCustomerCare() = customerCareProvider.get()

        override fun getAuthorizationTokenNotifier() = tokenStorageProvider.get()

        override fun getInfoRepository() = infoHttpAdapterProvider.get()

        /**
         * getMessaging and getMessagingSecondary return two different work-manager-based bindings:
         * the tracking idle ticker and beOutTimerProvider's instance.
         */
        override fun getMessaging() = trackingIdleTickerProvider.get()

        override fun getMessagingSecondary() = beOutTimerProvider.get()

        override fun getHttpDispatcher() = httpDispatcherProvider.get()

        override fun getPermissions() = eventsBatchFlusherProvider.get()

        override fun getCoroutineScope() = sdkScopeProvider.get()

        override fun getOidcMigration() = oidcMigrationProvider.get()

        override fun telemetryFlusher() = telemetryFlusherProvider.get()

        override fun getLifeCycleListener() = lifeCycleMonitorProvider.get()

        override fun getRequestBuilder() = requestBuilderProvider.get()

        override fun beOutService() = beOutServiceProvider.get()

        override fun getHistoricalData() = historicalDataProvider.get()

        override fun getApiKey() = deviceIdProvider.get()

        override fun getTrackerIdManager() = flushSchedulerProvider.get()

        override fun getParametersStorage() = parametersStorageProvider.get()

        /**
         * Returns the same parameters object that getOrCreate resolved, through the unscoped
         * InstanceFactory.
         */
        override fun getSdkParameters() = sdkParametersProvider.get()

        override fun getNetworkState() = positionMonitorProvider.get()

        override fun getLogger() = stationProviderProvider.get()

        override fun getClock() = authStateBroadcasterProvider.get()

        override fun getCallback() = flushResultsListenerProvider.get()

        override fun getTelemetryReporter() = telemetryServiceProvider.get()

        override fun getLocationSource() = trackerFlushServiceProvider.get()

        override fun getHeaderStore() = httpRequestConfigurationProvider.get()

        override fun getScheduler() = ftqHeadersInterceptorProvider.get()

        override fun getTokenStore() = uatTokenStorageProvider.get()

        /**
         * Returns the aggregated monitors binding, the same instance given to the trackers manager
         * and the tracker.
         */
        override fun getSessionStore() = trackingMonitorsProvider.get()
    }
}
