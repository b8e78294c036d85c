/*
 * Dagger factory for LocationOutdatedMonitor. get() pulls one value from each of four providers
 * and hands them, with SdkModule, to the static provide method, which calls
 * createLocationOutdatedManager and rejects a null result. create() builds a new factory on every
 * call; no instance is shared.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class LocationOutdatedMonitorFactory implements Factory<LocationOutdatedMonitor> {
  private final SdkModule module;

  private final Provider<ObservableWarnings> observableWarningsProvider;

  /**
   * The component supplies its LocationOutdatedTimeSource provider here, a separate instance from
   * the TimeSource that journey tracking receives.
   */
  private final Provider<TimeSource> timeSourceProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public LocationOutdatedMonitorFactory(SdkModule module,
      Provider<ObservableWarnings> observableWarningsProvider,
      Provider<TimeSource> timeSourceProvider, Provider<CoroutineScope> scopeProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.module = module;
    this.observableWarningsProvider = observableWarningsProvider;
    this.timeSourceProvider = timeSourceProvider;
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LocationOutdatedMonitor get() {
    // Providers are read in parameter order on each call; the component wraps this factory in
    // DoubleCheck, so there this get() runs at most once.
    return provideLocationOutdatedMonitor(module, observableWarningsProvider.get(), timeSourceProvider.get(), scopeProvider.get(), dispatcherProvider.get());
  }

  public static LocationOutdatedMonitorFactory create(SdkModule module,
      Provider<ObservableWarnings> observableWarningsProvider,
      Provider<TimeSource> timeSourceProvider, Provider<CoroutineScope> scopeProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new LocationOutdatedMonitorFactory(module, observableWarningsProvider, timeSourceProvider, scopeProvider, dispatcherProvider);
  }

  /**
   * Static entry point the component can call without a factory instance; checkNotNullFromProvides
   * throws NullPointerException if the module returns null.
   */
  public static LocationOutdatedMonitor provideLocationOutdatedMonitor(SdkModule module,
      ObservableWarnings observableWarnings, TimeSource timeSource, CoroutineScope scope,
      DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(module.createLocationOutdatedManager(observableWarnings, timeSource, scope, dispatcherProvider));
  }
}
