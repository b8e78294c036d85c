/*
 * Each get() pulls Context, parameters and Retrofit from their providers in that order and passes
 * them, with the module, to provideApiService. That static method can also be called directly when
 * the values are already at hand.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Binds HttpCallbackHandler through ServiceModule.createAuthorizedTrackingService, using the
 * injected Retrofit. Each get() resolves Context, parameters and Retrofit again and builds a new
 * handler.
 */
public final class ProvidesApiServiceFactory implements Factory<HttpCallbackHandler> {
  /**
   * Module whose createAuthorizedTrackingService builds each handler; it is held for the whole
   * lifetime of the factory.
   */
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ZalririxSdkParameters> parametersProvider;

  /**
   * Supplies the Retrofit the handler is built on; whether one instance is shared depends on that
   * provider's own binding.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ProvidesApiServiceFactory(ServiceModule module,
      Provider<Context> contextProvider,
      Provider<ZalririxSdkParameters> parametersProvider,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.parametersProvider = parametersProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpCallbackHandler get() {
    return provideApiService(module, contextProvider.get(), parametersProvider.get(), retrofitProvider.get());
  }

  /**
   * Builds a factory around the given module and providers; no provider is called until get().
   */
  public static ProvidesApiServiceFactory create(ServiceModule module,
      Provider<Context> contextProvider,
      Provider<ZalririxSdkParameters> parametersProvider,
      Provider<Retrofit> retrofitProvider) {
    return new ProvidesApiServiceFactory(module, contextProvider, parametersProvider, retrofitProvider);
  }

  public static HttpCallbackHandler provideApiService(ServiceModule instance,
      Context context, ZalririxSdkParameters parameters, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // callers never receive a null handler.
    return Preconditions.checkNotNullFromProvides(instance.createAuthorizedTrackingService(context, parameters, retrofit));
  }
}
