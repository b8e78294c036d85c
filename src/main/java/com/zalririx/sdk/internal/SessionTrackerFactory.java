/*
 * Dagger factory that creates a TrackerRequest through the ServiceModule's
 * createTrackingSessionService. It combines a Retrofit instance, a TokenSource, a StringProvider,
 * a JourneyEventSubmitter and a CoroutineScope; on each get() all five are drawn from their
 * providers and passed on in that order, and the factory keeps no TrackerRequest of its own.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import retrofit2.Retrofit;

public final class SessionTrackerFactory implements Factory<TrackerRequest> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    /**
     * Supplies the TokenSource passed second.
     */
    private final Provider<TokenSource> tokenSourceProvider;

    /**
     * Supplies the StringProvider passed as the third argument, named clock in
     * provideSessionTracker.
     */
    private final Provider<StringProvider> clockProvider;

    /**
     * Supplies the JourneyEventSubmitter passed fourth, as eventSubmitter.
     */
    private final Provider<JourneyEventSubmitter> deviceInfoProvider;

    /**
     * Supplies the CoroutineScope passed last to the module.
     */
    private final Provider<CoroutineScope> scopeProvider;

    public SessionTrackerFactory(ServiceModule module, Provider<Retrofit> retrofitProvider,
                                 Provider<TokenSource> tokenSourceProvider, Provider<StringProvider> clockProvider,
                                 Provider<JourneyEventSubmitter> deviceInfoProvider,
                                 Provider<CoroutineScope> scopeProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.tokenSourceProvider = tokenSourceProvider;
        this.clockProvider = clockProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public TrackerRequest get() {
        // All five providers are resolved on the calling thread before the module runs, so a
        // provider that fails stops the call before createTrackingSessionService starts.
        return provideSessionTracker(module, retrofitProvider.get(), tokenSourceProvider.get(), clockProvider.get(), deviceInfoProvider.get(), scopeProvider.get());
    }

    public static SessionTrackerFactory create(ServiceModule module,
                                               Provider<Retrofit> retrofitProvider,
                                               Provider<TokenSource> tokenSourceProvider,
                                               Provider<StringProvider> clockProvider,
                                               Provider<JourneyEventSubmitter> deviceInfoProvider,
                                               Provider<CoroutineScope> scopeProvider) {
        return new SessionTrackerFactory(module, retrofitProvider, tokenSourceProvider, clockProvider, deviceInfoProvider, scopeProvider);
    }

    public static TrackerRequest provideSessionTracker(ServiceModule instance, Retrofit retrofit,
                                                   TokenSource tokenSource, StringProvider clock,
                                                   JourneyEventSubmitter eventSubmitter,
                                                   CoroutineScope scope) {
        // A null TrackerRequest throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.createTrackingSessionService(retrofit, tokenSource, clock, eventSubmitter, scope));
    }
}
