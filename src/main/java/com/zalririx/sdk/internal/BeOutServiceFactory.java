/*
 * Assembles the BeOutService for the injection graph. The constructor stores the module and six
 * providers. get asks each provider for one value and passes them to provideBeOutService, which
 * calls the module's createBeOutService and rejects a null result. The static create and
 * provideBeOutService let callers build the factory, or skip the providers and call the module
 * directly with ready values.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.beout.BeOutService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

import retrofit2.Retrofit;

public final class BeOutServiceFactory implements Factory<BeOutService> {
  private final SdkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<BeOutCallbacks> beOutCallbacksProvider;

  private final Provider<TimeSource> timeSourceProvider;

  /**
   * Raw MutableSharedFlow provider, so its element type is not checked here and the flow bound in
   * the graph is passed through as it comes.
   */
  private final Provider<MutableSharedFlow> flowProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<DispatcherProvider> dispatchersProvider;

  public BeOutServiceFactory(SdkModule module, Provider<Retrofit> retrofitProvider,
      Provider<BeOutCallbacks> beOutCallbacksProvider, Provider<TimeSource> timeSourceProvider,
      Provider<MutableSharedFlow> flowProvider,
      Provider<CoroutineScope> scopeProvider, Provider<DispatcherProvider> dispatchersProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.beOutCallbacksProvider = beOutCallbacksProvider;
    this.timeSourceProvider = timeSourceProvider;
    this.flowProvider = flowProvider;
    this.scopeProvider = scopeProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public BeOutService get() {
    // Java evaluates these arguments left to right, so the providers are asked in parameter order,
    // once each per call.
    return provideBeOutService(module, retrofitProvider.get(), beOutCallbacksProvider.get(), timeSourceProvider.get(), flowProvider.get(), scopeProvider.get(), dispatchersProvider.get());
  }

  public static BeOutServiceFactory create(SdkModule module,
      Provider<Retrofit> retrofitProvider, Provider<BeOutCallbacks> beOutCallbacksProvider,
      Provider<TimeSource> timeSourceProvider,
      Provider<MutableSharedFlow> flowProvider,
      Provider<CoroutineScope> scopeProvider, Provider<DispatcherProvider> dispatchersProvider) {
    return new BeOutServiceFactory(module, retrofitProvider, beOutCallbacksProvider, timeSourceProvider, flowProvider, scopeProvider, dispatchersProvider);
  }

  public static BeOutService provideBeOutService(SdkModule instance, Retrofit retrofit,
      BeOutCallbacks beOutCallbacks, TimeSource timeSource, MutableSharedFlow beOutFlow,
      CoroutineScope scope, DispatcherProvider dispatchers) {
    // Throws a NullPointerException if createBeOutService returns null, instead of handing null to
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.createBeOutService(retrofit, beOutCallbacks, timeSource, beOutFlow, scope, dispatchers));
  }
}
