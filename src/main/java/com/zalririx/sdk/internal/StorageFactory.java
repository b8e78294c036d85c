package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageFactory implements Factory<Clock2> {
    private final SdkModule module;

    public StorageFactory(SdkModule module) {
        this.module = module;
    }

    @Override
    public Clock2 get() {
        return provideStorage(module);
    }

    public static StorageFactory create(SdkModule module) {
        return new StorageFactory(module);
    }

    /**
     * Clock2 has no dependencies. The module creates it, and a null result throws
     * NullPointerException.
     */
    public static Clock2 provideStorage(SdkModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createWallClock());
    }
}
