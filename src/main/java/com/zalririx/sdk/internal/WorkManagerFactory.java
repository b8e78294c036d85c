/*
 * Supplies a TimeSource by passing the AndroidX WorkManager to
 * SdkModule.createLocationOutdatedTimer. The WorkManager comes from its provider on every get
 * call. The static create and provide methods let component code construct this factory or call
 * the module directly.
 */
package com.zalririx.sdk.internal;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkManagerFactory implements Factory<TimeSource> {
    private final SdkModule module;
    private final Provider<WorkManager> workManagerProvider;

    public WorkManagerFactory(SdkModule module, Provider<WorkManager> workManagerProvider) {
        this.module = module;
        this.workManagerProvider = workManagerProvider;
    }

    @Override
    public TimeSource get() {
        return provideLocationOutdatedTimer(module, workManagerProvider.get());
    }

    public static WorkManagerFactory create(SdkModule module, Provider<WorkManager> workManagerProvider) {
        return new WorkManagerFactory(module, workManagerProvider);
    }

    public static TimeSource provideLocationOutdatedTimer(SdkModule module, WorkManager workManager) {
        // Throws NullPointerException when the module returns null.
        return Preconditions.checkNotNullFromProvides(module.createLocationOutdatedTimer(workManager));
    }
}
