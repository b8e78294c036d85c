/*
 * Supplies a TrackerDataStore to Dagger by passing a Database, fetched from its provider on each
 * get call, to SdkModule.createTrackerSqliteAdapter. The static create and provide methods let
 * component code either keep a factory instance or call the module directly.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccessServiceFactory implements Factory<TrackerDataStore> {
    private final SdkModule module;
    private final Provider<Database> databaseProvider;

    public AccessServiceFactory(SdkModule module, Provider<Database> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public TrackerDataStore get() {
        return provideTrackerSqliteAdapter(module, databaseProvider.get());
    }

    public static AccessServiceFactory create(SdkModule module, Provider<Database> databaseProvider) {
        return new AccessServiceFactory(module, databaseProvider);
    }

    public static TrackerDataStore provideTrackerSqliteAdapter(SdkModule module, Database database) {
        // A null result from the module throws NullPointerException here instead of being
        // injected.
        return Preconditions.checkNotNullFromProvides(module.createTrackerSqliteAdapter(database));
    }
}
