/*
 * Supplies an EventsSqliteAdapter by passing a Database, resolved on each get call, to
 * SdkModule.createEventsSqliteAdapter. It shares the Database dependency type with
 * AccessServiceFactory, which builds the TrackerDataStore.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VersionServiceFactory implements Factory<EventsSqliteAdapter> {
    private final SdkModule module;
    private final Provider<Database> databaseProvider;

    public VersionServiceFactory(SdkModule module, Provider<Database> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public EventsSqliteAdapter get() {
        return provideEventsSqliteAdapter(module, databaseProvider.get());
    }

    public static VersionServiceFactory create(SdkModule module, Provider<Database> databaseProvider) {
        return new VersionServiceFactory(module, databaseProvider);
    }

    public static EventsSqliteAdapter provideEventsSqliteAdapter(SdkModule module, Database database) {
        // A null adapter from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.createEventsSqliteAdapter(database));
    }
}
