/*
 * Supplies a TelemetryRepository: get takes a Database from dependencyProvider, and
 * provideTelemetryRepository passes it to the module's createTelemetrySqliteAdapter.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelemetryRepositoryFactory implements Factory<TelemetryRepository> {
  private final SdkModule module;

  /**
   * Provider of the Database type that DatabaseFactory builds; it is read once per get call.
   */
  private final Provider<Database> dependencyProvider;

  public TelemetryRepositoryFactory(SdkModule module, Provider<Database> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public TelemetryRepository get() {
    return provideTelemetryRepository(module, dependencyProvider.get());
  }

  public static TelemetryRepositoryFactory create(SdkModule module, Provider<Database> dependencyProvider) {
    return new TelemetryRepositoryFactory(module, dependencyProvider);
  }

  public static TelemetryRepository provideTelemetryRepository(SdkModule instance, Database db) {
    // A null from createTelemetrySqliteAdapter becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createTelemetrySqliteAdapter(db));
  }
}
