package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageFactory implements Factory<WallClock> {
    private final SdkModule module;

    public StorageFactory(SdkModule module) {
        this.module = module;
    }

    @Override
    public WallClock get() {
        return provideStorage(module);
    }

    public static StorageFactory create(SdkModule module) {
        return new StorageFactory(module);
    }

    /**
     * WallClock has no dependencies. The module creates it, and a null result throws
     * NullPointerException.
     */
    public static WallClock provideStorage(SdkModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createWallClock());
    }
}
