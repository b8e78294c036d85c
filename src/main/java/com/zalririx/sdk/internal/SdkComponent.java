/*
 * Lists the objects the SDK graph exposes, one accessor method each: journey tracking and HTTP
 * plumbing, session and token objects, telemetry, parameters and storage. Several return types
 * repeat, so callers must choose by method name, not by type.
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

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Dispatcher;

/**
 * SDK Component for Dagger dependency injection.
 */

public interface SdkComponent {

    InternalJourneyTracking journeyTracking();

    HttpTransitDataProvider transitDataProvider();

    CompanionManager getCompanionManager();

    BeOutCallbacks getRequestPolicy();

    User user();

    UnauthorizedContext getUnauthorizedContext();

    CustomerCareProvider getCustomerCare();

    /**
     * Same return type as getTokenStore; the type alone does not say which notifier is obtained.
     */
    AuthorizationTokenNotifier getAuthorizationTokenNotifier();

    HttpCallbackHandler getInfoRepository();

    /**
     * getMessaging and getMessagingSecondary both return TimeSource, so the type alone does not say
     * which one is obtained.
     */
    TimeSource getMessaging();

    TimeSource getMessagingSecondary();

    /**
     * OkHttp Dispatcher, which holds the executor and the concurrency limits for asynchronous
     * calls.
     */
    Dispatcher getHttpDispatcher();

    TrackerStarter getPermissions();

    CoroutineScope getCoroutineScope();

    OpenIDConnectMigrationSupport getOidcMigration();

    TelemetryFlusher telemetryFlusher();

    LifeCycleListener getLifeCycleListener();

    AuthorizedRequestBuilder getRequestBuilder();

    BeOutService beOutService();

    HistoricalDataProvider getHistoricalData();

    String getApiKey();

    TrackerIdManager getTrackerIdManager();

    ZalririxSdkParametersStorage getParametersStorage();

    /**
     * The parameters themselves, next to getParametersStorage, which returns the storage object.
     */
    ZalririxSdkParameters getSdkParameters();

    PositionProvider getNetworkState();

    CheckInManager getLogger();

    AuthStateBroadcaster getClock();

    /**
     * Raw Function1, so its argument and result types are not checked at compile time and callers
     * must cast.
     */
    Function1 getCallback();

    JourneyEventSubmitter getTelemetryReporter();

    TrackerRegistrar getLocationSource();

    HttpConfig getHeaderStore();

    HeadersInterceptor getScheduler();

    /**
     * Second AuthorizationTokenNotifier accessor; it pairs with getAuthorizationTokenNotifier.
     */
    AuthorizationTokenNotifier getTokenStore();

    HandlerRegistry getSessionStore();
}
