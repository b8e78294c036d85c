/*
 * Assembles the SDK's object graph with Dagger. The builder collects six modules, requires only
 * SdkModule and default-constructs the rest, then build() creates the implementation, whose
 * constructor fills the provider fields in two passes ordered so each factory receives providers
 * that are already set. Providers wrapped in DoubleCheck hand out one cached instance per
 * component, while unwrapped ones call their factory on every get(). The SdkComponent accessors
 * read these raw providers and cast the result, and a few accessors skip the fields and build
 * their result anew on each call.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport;
import com.zalririx.sdk.api.services.HistoricalDataProvider;
import com.zalririx.sdk.api.services.User;
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;
import com.zalririx.sdk.api.services.beout.BeOutService;
import com.zalririx.sdk.api.services.companion.CompanionManager;
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.domains.ZalririxSdkParametersStorage;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;

import retrofit2.Retrofit;

/**
 * Abstract holder for the static builder(); all graph state lives in the nested implementation.
 */
public abstract class ZalririxSdkComponent {
  public static ZalririxSdkComponentBuilder builder() {
    return new ZalririxSdkComponentBuilder();
  }

  /**
   * Each instance is its own graph: two components built from one builder share none of the
   * objects cached by their DoubleCheck providers, though they do share the module objects passed
   * in.
   */
  private static final class ZalririxSdkComponentImpl implements SdkComponent {
    /**
     * Kept for the helpers and accessors that call static provide methods directly instead of
     * going through a provider field.
     */
    private final SdkModule module;

    private final DatabaseModule databaseModule;

    private final ZalririxSdkComponentImpl self = this;

    /**
     * Every provider field is a raw Provider, so types are enforced only by the casts in the
     * accessors and helpers; a factory yielding the wrong type shows up as ClassCastException when
     * that cast runs, not at build time.
     */
    private Provider authorizationTokenNotifierProvider;

    private Provider authenticationStateProvider;

    private Provider sharedPreferencesProvider;

    private Provider parametersStorageProvider;

    private Provider sdkParametersProvider;

    private Provider userAgentProvider;

    private Provider networkInterceptorProvider;

    private Provider basicRetrofitProvider;

    private Provider apiServiceProvider;

    private Provider sdkConfigProvider;

    private Provider coroutineScopeProvider;

    private Provider tokenRefresherProvider;

    private Provider interceptorProvider;

    private Provider contextProvider;

    private Provider headerInterceptorProvider;

    private Provider apiRetrofitProvider;

    private Provider apiClientProvider;

    private Provider errorReporterProvider;

    private Provider serverClockInterceptorProvider;

    private Provider retrofitProvider;

    private Provider userApiProvider;

    private Provider userStorageProvider;

    private Provider clockProvider;

    private Provider locationPermissionCheckerProvider;

    private Provider locationPermissionServiceProvider;

    private Provider handlerProvider;

    private Provider locationClientProvider;

    private Provider locationAvailabilityProvider;

    private Provider gpsLocationSourceProvider;

    private Provider dispatcherProvider;

    private Provider fusedLocationSourceProvider;

    private Provider locationSourcePreferenceProvider;

    private Provider locationSourceProvider;

    private Provider positionBufferProvider;

    private Provider positionFilterProvider;

    private Provider sqlDriverProvider;

    private Provider databaseProvider;

    private Provider journeyStoreProvider;

    private Provider workManagerProvider;

    private Provider workSchedulerProvider;

    private Provider trackingStateFlowProvider;

    private Provider flowHandlerProvider;

    private Provider lifeCycleListenerProvider;

    private Provider journeyEventSubmitterProvider;

    private Provider locationPublisherProvider;

    private Provider lastLocationProvider;

    private Provider trackerHttpAdapterProvider;

    private Provider trackerIdGeneratorProvider;

    private Provider bluetoothPermissionCheckerProvider;

    private Provider observableWarningsProvider;

    private Provider bluetoothHandlerProvider;

    private Provider trackingControllerProvider;

    private Provider userProvider;

    private Provider tokenServiceProvider;

    private Provider unauthenticatedRetrofitProvider;

    private Provider unauthorizedApiProvider;

    private Provider installationIdStoreProvider;

    private Provider installationIdProvider;

    private Provider tokenValidatorProvider;

    private Provider unauthorizedContextProvider;

    private Provider authStateBroadcasterProvider;

    private Provider authorizedRequestBuilderProvider;

    private Provider transitApiProvider;

    private Provider zoneApiProvider;

    private Provider transitDataProviderProvider;

    private Provider batteryStateProvider;

    private Provider connectivityManagerProvider;

    private Provider connectivityMonitorProvider;

    private Provider powerSaveModeProvider;

    private Provider bluetoothStateProvider;

    private Provider timeZoneMonitorProvider;

    private Provider deviceIdleStateProvider;

    private Provider screenStateProvider;

    private Provider deviceActivityProvider;

    private Provider locationSettingsMonitorProvider;

    private Provider telemetryEventHandlersRegistryProvider;

    private Provider trackerPreferencesProvider;

    private Provider telemetrySerializerProvider;

    private Provider trackerSessionClientProvider;

    private Provider trackerDataSqliteAdapterProvider;

    private Provider eventsSqliteAdapterProvider;

    private Provider deviceInfoProvider;

    private Provider batteryWarningMonitorProvider;

    private Provider locationOutdatedTimeSourceProvider;

    private Provider locationOutdatedMonitorProvider;

    private Provider wakeLockProvider;

    private Provider trackerSessionSyncProvider;

    private Provider ticketHttpAdapterProvider;

    private Provider contextLocatorProvider;

    private Provider preferencesStoreProvider;

    private Provider sharedFlowProvider;

    private Provider trackingOrchestratorProvider;

    private Provider trackerRecoveryProvider;

    private Provider connectionStateProvider;

    private Provider trackerRestarterProvider;

    private Provider timeSourceProvider;

    private Provider journeyTrackingProvider;

    private Provider flowFunctionProvider;

    private Provider trackerIdManagerProvider;

    private Provider eventsHttpAdapterProvider;

    private Provider singleEventsBatchFlusherProvider;

    private Provider eventsBatchFlusherProvider;

    private Provider beOutCallbacksProvider;

    private Provider beOutTimeSourceProvider;

    private Provider beOutServiceProvider;

    private Provider trackerSynchronizerProvider;

    private Provider openIdConnectMigrationSupportProvider;

    private Provider customerCareApiProvider;

    private Provider customerCareProvider;

    private Provider companionHttpAdapterProvider;

    private Provider passServiceProvider;

    private Provider companionPassManagerProvider;

    private Provider companionManagerProvider;

    private Provider telemetryApiProvider;

    private Provider telemetryFlusherProvider;

    /**
     * The two passes must run in this order: the second reads fields set by the first, such as
     * eventsSqliteAdapterProvider, journeyTrackingProvider and retrofitProvider, and Java passes
     * their current value, so reversing the calls would hand null providers to those factories.
     */
    private ZalririxSdkComponentImpl(SdkModule module, DatabaseModule databaseModule,
        HttpModule httpModule, PlatformModule platformModule, ServicesModule servicesModule,
        LocationModule locationModule) {
      this.module = module;
      this.databaseModule = databaseModule;

      initializeDependencies(module, databaseModule, httpModule, platformModule, servicesModule, locationModule);
      initializeRemainingDependencies(module, databaseModule, httpModule, platformModule, servicesModule, locationModule);
    }

    /**
     * Not cached: each call builds a new Retrofit through retrofit() and passes it to
     * createJourneyHttpAdapter.
     */
    private TrackerApi trackerApi() {
      return RetrofitProvidesFactory.provideRetrofitService(module, retrofit());
    }

    private Retrofit retrofit() {
      // Same interceptor set as retrofitProvider and the same cached interceptor objects, but the
      // parameters come straight from the static provide method rather than from
      // sdkParametersProvider; the casts restore the types provideRetrofit expects from the raw
      // providers.
      return RetrofitFactory.provideRetrofit(module, ZalririxSdkParametersFactory.provideZalririxSdkParameters(module), (Interceptor) interceptorProvider.get(), (ServerClockInterceptor) serverClockInterceptorProvider.get(), (HeaderInterceptor) headerInterceptorProvider.get(), (NetworkInterceptor) networkInterceptorProvider.get());
    }

    private PageLoader pageLoader() {
      // Also builds its own Retrofit per call, so one getHistoricalData call creates two separate
      // Retrofit instances, one here and one in trackerApi().
      return PageLoaderFactory.providePageLoader(module, retrofit());
    }

    /**
     * Assignments follow dependency order: each provider passed to a create() call has been
     * assigned on an earlier line, since create() receives the field's value at that moment; for
     * example interceptorProvider is built on the line after tokenRefresherProvider, which it
     * takes as input.
     */
    private void initializeDependencies(SdkModule module, DatabaseModule databaseModule,
        HttpModule httpModule, PlatformModule platformModule, ServicesModule servicesModule,
        LocationModule locationModule) {
      // DoubleCheck.provider caches the first result of the wrapped factory and returns that same
      // object on later get() calls, so this notifier is one instance for all its consumers in
      // this component.
      this.authorizationTokenNotifierProvider = DoubleCheck.provider(AuthorizationTokenNotifierFactory.create(module));
      this.authenticationStateProvider = DoubleCheck.provider(AuthenticationStateFactory.create(module));
      this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(module));
      this.parametersStorageProvider = DoubleCheck.provider(ParametersStorageFactory.create(module, sharedPreferencesProvider));
      // Not wrapped in DoubleCheck, so every get() goes back to ZalririxSdkParametersFactory
      // instead of reusing a cached value.
      this.sdkParametersProvider = ZalririxSdkParametersFactory.create(module);
      this.userAgentProvider = DoubleCheck.provider(UserAgentFactory.create(module));
      this.networkInterceptorProvider = DoubleCheck.provider(NetworkInterceptorFactory.create(module, sdkParametersProvider));
      // Four Retrofit providers are built here with different interceptor sets: basic has only the
      // network interceptor, api adds the auth and header interceptors, the main retrofit adds the
      // server clock interceptor on top of those, and the unauthenticated one has server clock,
      // header and network but no auth interceptor. None of the four is cached, so each get()
      // builds anew.
      this.basicRetrofitProvider = BasicRetrofitFactory.create(module, sdkParametersProvider, networkInterceptorProvider);
      this.apiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(module, basicRetrofitProvider));
      this.sdkConfigProvider = DoubleCheck.provider(SdkConfigFactory.create(module, sdkParametersProvider));
      this.coroutineScopeProvider = DoubleCheck.provider(CoroutineScopeFactory.create(module));
      // The refresher reaches the network through apiServiceProvider, which sits on
      // basicRetrofitProvider without interceptorProvider, so the refresher does not depend on the
      // interceptor built on the next line that takes the refresher as input.
      this.tokenRefresherProvider = DoubleCheck.provider(TokenRefresherFactory.create(module, authenticationStateProvider, apiServiceProvider, sdkParametersProvider, userAgentProvider, coroutineScopeProvider));
      this.interceptorProvider = DoubleCheck.provider(InterceptorFactory.create(module, sdkParametersProvider, authorizationTokenNotifierProvider, sdkConfigProvider, tokenRefresherProvider));
      this.contextProvider = ContextFactory.create(module);
      this.headerInterceptorProvider = DoubleCheck.provider(HeaderInterceptorFactory.create(module, sdkConfigProvider));
      this.apiRetrofitProvider = ApiRetrofitFactory.create(module, sdkParametersProvider, interceptorProvider, headerInterceptorProvider, networkInterceptorProvider);
      this.apiClientProvider = DoubleCheck.provider(ApiClientFactory.create(httpModule, contextProvider, sdkParametersProvider, apiRetrofitProvider));
      this.errorReporterProvider = DoubleCheck.provider(ErrorReporterFactory.create(module, apiClientProvider));
      // The error reporter behind this interceptor goes through apiClientProvider and
      // apiRetrofitProvider, whose Retrofit has no server clock interceptor, so this interceptor
      // does not end up depending on itself.
      this.serverClockInterceptorProvider = DoubleCheck.provider(ServerClockInterceptorFactory.create(module, errorReporterProvider));
      this.retrofitProvider = RetrofitFactory.create(module, sdkParametersProvider, interceptorProvider, serverClockInterceptorProvider, headerInterceptorProvider, networkInterceptorProvider);
      this.userApiProvider = UserApiFactory.create(module, retrofitProvider);
      this.userStorageProvider = DoubleCheck.provider(UserStorageFactory.create(module, sdkParametersProvider, authorizationTokenNotifierProvider, authenticationStateProvider));
      this.clockProvider = DoubleCheck.provider(ClockFactory.create());
      this.locationPermissionCheckerProvider = DoubleCheck.provider(LocationPermissionCheckerFactory.create(locationModule, contextProvider));
      this.locationPermissionServiceProvider = DoubleCheck.provider(LocationPermissionServiceFactory.create(locationModule, locationPermissionCheckerProvider, contextProvider));
      this.handlerProvider = DoubleCheck.provider(HandlerFactory.create(platformModule, contextProvider));
      // Left without DoubleCheck: each get() calls the factory again rather than reusing an
      // earlier client, so the GPS and fused sources below do not share one through this field.
      this.locationClientProvider = LocationClientFactory.create(locationModule, contextProvider, handlerProvider);
      this.locationAvailabilityProvider = LocationAvailabilityFactory.create(locationModule, contextProvider);
      this.gpsLocationSourceProvider = DoubleCheck.provider(GpsLocationSourceFactory.create(locationModule, contextProvider, errorReporterProvider, clockProvider, locationPermissionCheckerProvider, locationPermissionServiceProvider, locationClientProvider, locationAvailabilityProvider));
      this.dispatcherProvider = DispatcherProviderFactory.create(platformModule);
      this.fusedLocationSourceProvider = DoubleCheck.provider(FusedLocationSourceFactory.create(locationModule, contextProvider, errorReporterProvider, clockProvider, locationPermissionCheckerProvider, locationClientProvider, locationAvailabilityProvider, dispatcherProvider));
      this.locationSourcePreferenceProvider = LocationSourcePreferenceFactory.create(servicesModule, errorReporterProvider, sharedPreferencesProvider, contextProvider);
      this.locationSourceProvider = DoubleCheck.provider(LocationSourceFactory.create(servicesModule, gpsLocationSourceProvider, fusedLocationSourceProvider, locationSourcePreferenceProvider));
      this.positionBufferProvider = DoubleCheck.provider(PositionBufferFactory.create(module));
      this.positionFilterProvider = DoubleCheck.provider(PositionFilterFactory.create(module, positionBufferProvider, errorReporterProvider, coroutineScopeProvider));
      this.sqlDriverProvider = DoubleCheck.provider(SqlDriverFactory.create(databaseModule, contextProvider));
      // Not cached itself, but every database it yields comes from the one cached SQL driver; the
      // journey store, the tracker data adapter and the events adapter are all built from it.
      this.databaseProvider = DatabaseFactory.create(databaseModule, sqlDriverProvider);
      this.journeyStoreProvider = DoubleCheck.provider(JourneyStoreFactory.create(module, databaseProvider));
      this.workManagerProvider = DoubleCheck.provider(WorkManagerFactory.create(platformModule, contextProvider));
      this.workSchedulerProvider = DoubleCheck.provider(WorkSchedulerFactory.create(module, workManagerProvider));
      this.trackingStateFlowProvider = DoubleCheck.provider(TrackingStateFlowFactory.create(module));
      this.flowHandlerProvider = DoubleCheck.provider(FlowHandlerFactory.create(module, trackingStateFlowProvider));
      this.lifeCycleListenerProvider = DoubleCheck.provider(LifeCycleListenerFactory.create(servicesModule, errorReporterProvider, coroutineScopeProvider, flowHandlerProvider));
      // The submitter needs the journey store, work scheduler, life-cycle listener and scope, so
      // all four are assigned first; it is then shared by the location publisher, session client,
      // events HTTP adapter, orchestrator, journey tracking and getJourneyEventSubmitter.
      this.journeyEventSubmitterProvider = DoubleCheck.provider(JourneyEventSubmitterFactory.create(module, journeyStoreProvider, workSchedulerProvider, lifeCycleListenerProvider, coroutineScopeProvider));
      this.locationPublisherProvider = DoubleCheck.provider(LocationPublisherFactory.create(servicesModule, locationSourceProvider, errorReporterProvider, clockProvider, positionFilterProvider, sdkParametersProvider, journeyEventSubmitterProvider, coroutineScopeProvider, flowHandlerProvider));
      this.lastLocationProvider = DoubleCheck.provider(LastLocationFactory.create(module, locationPublisherProvider, clockProvider));
      this.trackerHttpAdapterProvider = TrackerHttpAdapterFactory.create(httpModule, retrofitProvider);
      this.trackerIdGeneratorProvider = TrackerIdGeneratorFactory.create(module);
      this.bluetoothPermissionCheckerProvider = DoubleCheck.provider(BluetoothPermissionCheckerFactory.create(module, contextProvider));
      // One warnings object serves the Bluetooth handler, the location outdated monitor, the
      // orchestrator and journey tracking, so they all work against the same instance.
      this.observableWarningsProvider = DoubleCheck.provider(ObservableWarningsFactory.create(module));
      this.bluetoothHandlerProvider = DoubleCheck.provider(BluetoothHandlerFactory.create(module, contextProvider, coroutineScopeProvider, bluetoothPermissionCheckerProvider, observableWarningsProvider));
      this.trackingControllerProvider = DoubleCheck.provider(TrackingControllerFactory.create(module, locationPublisherProvider, trackerHttpAdapterProvider, trackerIdGeneratorProvider, lifeCycleListenerProvider, bluetoothHandlerProvider, coroutineScopeProvider, dispatcherProvider, flowHandlerProvider));
      // The user takes the last-location source and the tracking controller, so both chains above
      // must be assigned before this line, and the token service on the next line depends on the
      // user in turn.
      this.userProvider = DoubleCheck.provider(UserFactory.create(module, userApiProvider, userStorageProvider, lastLocationProvider, trackingControllerProvider));
      this.tokenServiceProvider = DoubleCheck.provider(TokenServiceFactory.create(module, sdkParametersProvider, authenticationStateProvider, userAgentProvider, apiServiceProvider, userProvider));
      this.unauthenticatedRetrofitProvider = UnauthenticatedRetrofitFactory.create(module, sdkParametersProvider, serverClockInterceptorProvider, headerInterceptorProvider, networkInterceptorProvider);
      this.unauthorizedApiProvider = UnauthorizedApiFactory.create(module, unauthenticatedRetrofitProvider);
      this.installationIdStoreProvider = DoubleCheck.provider(InstallationIdStoreFactory.create(module, sharedPreferencesProvider));
      this.installationIdProvider = DoubleCheck.provider(InstallationIdFactory.create(module, installationIdStoreProvider));
      this.tokenValidatorProvider = DoubleCheck.provider(TokenValidatorFactory.create(module, sdkParametersProvider, authenticationStateProvider, apiServiceProvider, coroutineScopeProvider));
      this.unauthorizedContextProvider = DoubleCheck.provider(UnauthorizedContextFactory.create(module, unauthorizedApiProvider, installationIdProvider, authorizationTokenNotifierProvider, tokenValidatorProvider));
      this.authStateBroadcasterProvider = DoubleCheck.provider(AuthStateBroadcasterFactory.create(servicesModule, authorizationTokenNotifierProvider, authenticationStateProvider, tokenServiceProvider, unauthorizedContextProvider, coroutineScopeProvider, dispatcherProvider));
      // Reuses the cached token refresher that the auth interceptor also holds, so both work with
      // one refresher.
      this.authorizedRequestBuilderProvider = DoubleCheck.provider(AuthorizedRequestBuilderFactory.create(module, contextProvider, sdkParametersProvider, authorizationTokenNotifierProvider, authenticationStateProvider, tokenRefresherProvider));
      this.transitApiProvider = TransitApiFactory.create(module, retrofitProvider);
      this.zoneApiProvider = ZoneApiFactory.create(module, retrofitProvider);
      this.transitDataProviderProvider = DoubleCheck.provider(TransitDataProviderFactory.create(module, transitApiProvider, zoneApiProvider));
      this.batteryStateProvider = DoubleCheck.provider(BatteryStateFactory.create(servicesModule, contextProvider, errorReporterProvider));
      this.connectivityManagerProvider = DoubleCheck.provider(ConnectivityManagerFactory.create(servicesModule, contextProvider));
      this.connectivityMonitorProvider = DoubleCheck.provider(ConnectivityMonitorFactory.create(module, connectivityManagerProvider, errorReporterProvider, flowHandlerProvider));
      this.powerSaveModeProvider = DoubleCheck.provider(PowerSaveModeFactory.create(servicesModule, contextProvider, errorReporterProvider));
      this.bluetoothStateProvider = DoubleCheck.provider(BluetoothStateFactory.create(module, contextProvider, errorReporterProvider));
      this.timeZoneMonitorProvider = DoubleCheck.provider(TimeZoneMonitorFactory.create(module, errorReporterProvider));
      this.deviceIdleStateProvider = DoubleCheck.provider(DeviceIdleStateFactory.create(module, contextProvider, errorReporterProvider));
      this.screenStateProvider = DoubleCheck.provider(ScreenStateFactory.create(module, contextProvider, errorReporterProvider));
      this.deviceActivityProvider = DoubleCheck.provider(DeviceActivityFactory.create(module, deviceIdleStateProvider, screenStateProvider));
      this.locationSettingsMonitorProvider = DoubleCheck.provider(LocationSettingsMonitorFactory.create(servicesModule, contextProvider, errorReporterProvider));
      // The registry gathers nine providers built just above: battery, connectivity, location
      // publisher, power save, life cycle, Bluetooth, time zone, device activity and location
      // settings.
      this.telemetryEventHandlersRegistryProvider = DoubleCheck.provider(TelemetryEventHandlersRegistryFactory.create(module, batteryStateProvider, connectivityMonitorProvider, locationPublisherProvider, powerSaveModeProvider, lifeCycleListenerProvider, bluetoothStateProvider, timeZoneMonitorProvider, deviceActivityProvider, locationSettingsMonitorProvider));
      this.trackerPreferencesProvider = DoubleCheck.provider(TrackerPreferencesFactory.create(module, contextProvider));
      this.telemetrySerializerProvider = DoubleCheck.provider(TelemetrySerializerFactory.create(module));
      // Left without DoubleCheck, so each get() goes back to the factory; the session sync,
      // orchestrator and synchronizer each read it separately.
      this.trackerSessionClientProvider = TrackerSessionClientFactory.create(httpModule, retrofitProvider, trackerPreferencesProvider, telemetrySerializerProvider, journeyEventSubmitterProvider, coroutineScopeProvider);
      this.trackerDataSqliteAdapterProvider = TrackerDataSqliteAdapterFactory.create(module, databaseProvider);
      this.eventsSqliteAdapterProvider = EventsSqliteAdapterFactory.create(module, databaseProvider);
      this.deviceInfoProvider = DoubleCheck.provider(DeviceInfoFactory.create(module, contextProvider, errorReporterProvider));
      this.batteryWarningMonitorProvider = DoubleCheck.provider(BatteryWarningMonitorFactory.create(module, errorReporterProvider, batteryStateProvider, coroutineScopeProvider, dispatcherProvider));
      // First of three TimeSource instances built from the WorkManager: this one feeds only the
      // location outdated monitor, timeSourceProvider feeds journey tracking and getTimeSource,
      // and beOutTimeSourceProvider additionally takes the BeOut callbacks.
      this.locationOutdatedTimeSourceProvider = DoubleCheck.provider(LocationOutdatedTimeSourceFactory.create(module, workManagerProvider));
      this.locationOutdatedMonitorProvider = DoubleCheck.provider(LocationOutdatedMonitorFactory.create(module, observableWarningsProvider, locationOutdatedTimeSourceProvider, coroutineScopeProvider, dispatcherProvider));
      this.wakeLockProvider = DoubleCheck.provider(WakeLockFactory.create(module, errorReporterProvider, contextProvider));
      this.trackerSessionSyncProvider = DoubleCheck.provider(TrackerSessionSyncFactory.create(module, trackerSessionClientProvider, lifeCycleListenerProvider, coroutineScopeProvider));
      this.ticketHttpAdapterProvider = DoubleCheck.provider(TicketHttpAdapterFactory.create(httpModule, retrofitProvider));
      this.contextLocatorProvider = DoubleCheck.provider(ContextLocatorFactory.create(contextProvider));
      this.preferencesStoreProvider = DoubleCheck.provider(PreferencesStoreFactory.create(module, sharedPreferencesProvider, dispatcherProvider));
      this.sharedFlowProvider = DoubleCheck.provider(SharedFlowFactory.create(module));
      // The orchestrator draws on most of the providers above and must come after all of them;
      // tracker recovery, journey tracking and the BeOut callbacks depend on it in turn.
      this.trackingOrchestratorProvider = DoubleCheck.provider(TrackingOrchestratorFactory.create(module, contextProvider, trackerSessionClientProvider, trackerDataSqliteAdapterProvider, eventsSqliteAdapterProvider, telemetryEventHandlersRegistryProvider, deviceInfoProvider, batteryWarningMonitorProvider, locationOutdatedMonitorProvider, observableWarningsProvider, wakeLockProvider, positionFilterProvider, coroutineScopeProvider, errorReporterProvider, trackerSessionSyncProvider, ticketHttpAdapterProvider, journeyEventSubmitterProvider, bluetoothHandlerProvider, lifeCycleListenerProvider, contextLocatorProvider, preferencesStoreProvider, flowHandlerProvider, dispatcherProvider, sharedFlowProvider));
      this.trackerRecoveryProvider = DoubleCheck.provider(TrackerRecoveryFactory.create(module, trackingOrchestratorProvider, errorReporterProvider, telemetryEventHandlersRegistryProvider));
      // Not cached, so journey tracking's factory gets a connection state built on demand from the
      // cached API client and flow handler.
      this.connectionStateProvider = ConnectionStateFactory.create(module, apiClientProvider, flowHandlerProvider);
      this.trackerRestarterProvider = DoubleCheck.provider(TrackerRestarterFactory.create(module, lifeCycleListenerProvider, trackerRecoveryProvider, workManagerProvider));
      this.timeSourceProvider = DoubleCheck.provider(TimeSourceFactory.create(module, workManagerProvider));
      // Unlike its neighbours this factory takes no module; it joins recovery, controller,
      // orchestrator, restarter and the monitoring providers into one tracking object, which the
      // second pass hands to the single-events flusher and the BeOut callbacks.
      this.journeyTrackingProvider = DoubleCheck.provider(InternalJourneyTrackingFactory.create(trackerRecoveryProvider, trackingControllerProvider, locationPublisherProvider, connectivityMonitorProvider, lifeCycleListenerProvider, connectionStateProvider, errorReporterProvider, powerSaveModeProvider, bluetoothStateProvider, timeZoneMonitorProvider, locationPermissionCheckerProvider, clockProvider, observableWarningsProvider, trackerSessionSyncProvider, trackingOrchestratorProvider, trackerRestarterProvider, coroutineScopeProvider, timeSourceProvider, unauthorizedContextProvider, journeyEventSubmitterProvider, dispatcherProvider, flowHandlerProvider, trackingStateFlowProvider));
      this.flowFunctionProvider = DoubleCheck.provider(FlowFunctionFactory.create(module, sharedFlowProvider));
      this.trackerIdManagerProvider = DoubleCheck.provider(WorkManagerServiceFactory.create(module, workManagerProvider));
      this.eventsHttpAdapterProvider = EventsHttpAdapterFactory.create(module, retrofitProvider, errorReporterProvider, trackerPreferencesProvider, journeyEventSubmitterProvider);
    }

    private void initializeRemainingDependencies(SdkModule module, DatabaseModule databaseModule,
        HttpModule httpModule, PlatformModule platformModule, ServicesModule servicesModule,
        LocationModule locationModule) {
      this.singleEventsBatchFlusherProvider = DoubleCheck.provider(SingleEventsBatchFlusherFactory.create(module, eventsSqliteAdapterProvider, eventsHttpAdapterProvider, journeyTrackingProvider, flowHandlerProvider));
      // The batch flusher wraps the cached single-events flusher and reads the same SQLite events
      // adapter provider.
      this.eventsBatchFlusherProvider = DoubleCheck.provider(EventsBatchFlusherFactory.create(module, eventsSqliteAdapterProvider, singleEventsBatchFlusherProvider));
      this.beOutCallbacksProvider = DoubleCheck.provider(BeOutCallbacksFactory.create(module, trackingOrchestratorProvider, journeyTrackingProvider, errorReporterProvider));
      this.beOutTimeSourceProvider = DoubleCheck.provider(BeOutTimeSourceFactory.create(module, workManagerProvider, beOutCallbacksProvider));
      // Shares sharedFlowProvider with the orchestrator and flowFunctionProvider, so all three
      // receive one flow instance.
      this.beOutServiceProvider = DoubleCheck.provider(BeOutServiceFactory.create(module, retrofitProvider, beOutCallbacksProvider, beOutTimeSourceProvider, sharedFlowProvider, coroutineScopeProvider, dispatcherProvider));
      this.trackerSynchronizerProvider = DoubleCheck.provider(TrackerSynchronizerFactory.create(module, trackerSessionClientProvider, eventsHttpAdapterProvider, trackerSessionSyncProvider, coroutineScopeProvider));
      // OIDC migration builds on basicRetrofitProvider, the Retrofit with only the network
      // interceptor, plus the installation id store and the token service.
      this.openIdConnectMigrationSupportProvider = DoubleCheck.provider(OpenIdConnectMigrationSupportFactory.create(module, sdkParametersProvider, authorizationTokenNotifierProvider, authenticationStateProvider, installationIdStoreProvider, basicRetrofitProvider, tokenServiceProvider, coroutineScopeProvider));
      this.customerCareApiProvider = CustomerCareApiFactory.create(module, retrofitProvider);
      this.customerCareProvider = DoubleCheck.provider(CustomerCareProviderFactory.create(module, customerCareApiProvider));
      // CompanionMapperFactory.create() returns its shared factory, while this adapter provider is
      // not cached, so each get() calls the adapter factory again.
      this.companionHttpAdapterProvider = CompanionHttpAdapterFactory.create(module, retrofitProvider, CompanionMapperFactory.create());
      // The uncached PassService is read once by the cached pass manager, whose factory calls
      // passServiceProvider.get() in its get(); the cached companion manager then takes that
      // manager together with the companion HTTP adapter.
      this.passServiceProvider = RetrofitServiceFactory.create(module, retrofitProvider);
      this.companionPassManagerProvider = DoubleCheck.provider(CompanionPassManagerFactory.create(module, passServiceProvider));
      this.companionManagerProvider = DoubleCheck.provider(CompanionManagerFactory.create(module, CompanionPassMapperFactory.create(), companionHttpAdapterProvider, companionPassManagerProvider));
      this.telemetryApiProvider = DoubleCheck.provider(TelemetryApiFactory.create(module, retrofitProvider));
      // Receives the same journeyStoreProvider as the journey event submitter, so both work on one
      // store instance.
      this.telemetryFlusherProvider = DoubleCheck.provider(TelemetryFlusherFactory.create(module, journeyStoreProvider, telemetryApiProvider));
    }

    @Override
    public TelemetryEventHandlersRegistry getTelemetryEventHandlersRegistry() {
      // Accessors on cached providers return the same object on every call; the cast restores the
      // static type lost by the raw Provider field.
      return (TelemetryEventHandlersRegistry) telemetryEventHandlersRegistryProvider.get();
    }

    @Override
    public BeOutCallbacks getBeOutCallbacks() {
      return (BeOutCallbacks) beOutCallbacksProvider.get();
    }

    @Override
    public ZalririxSdkParameters getSdkParameters() {
      // Bypasses sdkParametersProvider and calls the static provide method directly, so every call
      // goes back to SdkModule.
      return ZalririxSdkParametersFactory.provideZalririxSdkParameters(module);
    }

    @Override
    public EventsBatchFlusher getEventsBatchFlusher() {
      return (EventsBatchFlusher) eventsBatchFlusherProvider.get();
    }

    @Override
    public BeOutService beOutService() {
      return (BeOutService) beOutServiceProvider.get();
    }

    @Override
    public User getUser() {
      return (User) userProvider.get();
    }

    @Override
    public JourneyEventSubmitter getJourneyEventSubmitter() {
      return (JourneyEventSubmitter) journeyEventSubmitterProvider.get();
    }

    @Override
    public TelemetryFlusher getTelemetryFlusher() {
      return (TelemetryFlusher) telemetryFlusherProvider.get();
    }

    @Override
    public TimeSource getTimeSource() {
      return (TimeSource) timeSourceProvider.get();
    }

    @Override
    public LocationPublisher getLocationPublisher() {
      return (LocationPublisher) locationPublisherProvider.get();
    }

    @Override
    public TrackerSynchronizer getTrackerSynchronizer() {
      return (TrackerSynchronizer) trackerSynchronizerProvider.get();
    }

    @Override
    public TrackingController getTrackingController() {
      return (TrackingController) trackingControllerProvider.get();
    }

    @Override
    public LifeCycleListener getLifeCycleListener() {
      return (LifeCycleListener) lifeCycleListenerProvider.get();
    }

    @Override
    public InternalJourneyTracking journeyTracking() {
      return (InternalJourneyTracking) journeyTrackingProvider.get();
    }

    @Override
    public HistoricalDataProvider getHistoricalData() {
      // Nothing here is cached: each call builds a new HistoricalDataProvider around a new
      // TrackerApi and PageLoader, each with its own Retrofit, and only the journey tracking
      // object is shared across calls.
      return HistoricalDataProviderFactory.provideHistoricalDataProvider(module, trackerApi(), pageLoader(), (InternalJourneyTracking) journeyTrackingProvider.get());
    }

    @Override
    public OpenIDConnectMigrationSupport getOidcMigration() {
      return (OpenIDConnectMigrationSupport) openIdConnectMigrationSupportProvider.get();
    }

    @Override
    public TimeSource getBeOutTimeSource() {
      // A different TimeSource from getTimeSource: this one comes from the BeOut time source
      // provider built with the BeOut callbacks.
      return (TimeSource) beOutTimeSourceProvider.get();
    }

    @Override
    public Dispatcher getHttpDispatcher() {
      // Held in no field, so the OkHttp Dispatcher is requested from SdkModule on each call.
      return DispatcherFactory.provideDispatcher(module);
    }

    @Override
    public CompanionManager getCompanionManager() {
      return (CompanionManager) companionManagerProvider.get();
    }

    @Override
    public AuthStateBroadcaster getAuthStateBroadcaster() {
      return (AuthStateBroadcaster) authStateBroadcasterProvider.get();
    }

    @Override
    public NetworkInterceptor getNetworkInterceptor() {
      return (NetworkInterceptor) networkInterceptorProvider.get();
    }

    @Override
    public AuthorizationTokenNotifier getAuthorizationTokenNotifier() {
      return (AuthorizationTokenNotifier) authorizationTokenNotifierProvider.get();
    }

    @Override
    public CoroutineScope getScope() {
      return (CoroutineScope) coroutineScopeProvider.get();
    }

    @Override
    public CustomerCareProvider getCustomerCare() {
      return (CustomerCareProvider) customerCareProvider.get();
    }

    @Override
    public TransitDataProvider transitDataProvider() {
      return (TransitDataProvider) transitDataProviderProvider.get();
    }

    @Override
    public Function1 getCallback() {
      // Returns the Function1 built from sharedFlowProvider, the same flow the orchestrator and
      // BeOut service receive.
      return (Function1) flowFunctionProvider.get();
    }

    @Override
    public HeaderInterceptor getHeaderInterceptor() {
      return (HeaderInterceptor) headerInterceptorProvider.get();
    }

    @Override
    public UnauthorizedContext getUnauthorizedContext() {
      return (UnauthorizedContext) unauthorizedContextProvider.get();
    }

    @Override
    public AuthorizedRequestBuilder getAuthorizedRequestBuilder() {
      return (AuthorizedRequestBuilder) authorizedRequestBuilderProvider.get();
    }

    @Override
    public TrackerIdManager getTrackerIdManager() {
      return (TrackerIdManager) trackerIdManagerProvider.get();
    }

    @Override
    public ApiClient getApiClient() {
      return (ApiClient) apiClientProvider.get();
    }

    @Override
    public ZalririxSdkParametersStorage getParametersStorage() {
      return (ZalririxSdkParametersStorage) parametersStorageProvider.get();
    }

    @Override
    public String getInstallationId() {
      // The installation id is cached after the first lookup, so repeated calls within one
      // component return the same String.
      return (String) installationIdProvider.get();
    }
  }

  /**
   * Fluent builder: each setter stores a non-null module and returns the builder, and build() may
   * be called more than once, each call creating a separate component.
   */
  public static final class ZalririxSdkComponentBuilder {
    private SdkModule module;

    private DatabaseModule databaseModule;

    private HttpModule httpModule;

    private PlatformModule platformModule;

    private ServicesModule servicesModule;

    private LocationModule locationModule;

    private ZalririxSdkComponentBuilder() {
    }

    public ZalririxSdkComponentBuilder module(SdkModule module) {
      // checkNotNull throws NullPointerException at once on a null module, so a null is rejected
      // here rather than in build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ZalririxSdkComponentBuilder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public ZalririxSdkComponentBuilder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public ZalririxSdkComponentBuilder platformModule(PlatformModule platformModule) {
      this.platformModule = Preconditions.checkNotNull(platformModule);
      return this;
    }

    public ZalririxSdkComponentBuilder servicesModule(ServicesModule servicesModule) {
      this.servicesModule = Preconditions.checkNotNull(servicesModule);
      return this;
    }

    public ZalririxSdkComponentBuilder locationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    public SdkComponent build() {
      // SdkModule has no default: if module() was never called this throws IllegalStateException.
      Preconditions.checkBuilderRequirement(module, SdkModule.class);
      // Missing optional modules are default-constructed and written back into the builder, so a
      // second build() reuses the same module objects; two builds without databaseModule() share
      // one DatabaseModule.
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      if (platformModule == null) {
        this.platformModule = new PlatformModule();
      }
      if (servicesModule == null) {
        this.servicesModule = new ServicesModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      // The constructor only wires providers; with DoubleCheck each object is created on its first
      // get(), not here.
      return new ZalririxSdkComponentImpl(module, databaseModule, httpModule, platformModule, servicesModule, locationModule);
    }
  }
}
