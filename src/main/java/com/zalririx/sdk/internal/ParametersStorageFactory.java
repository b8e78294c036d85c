/*
 * Dagger factory that hands a SharedPreferences instance, resolved on each get call, to
 * SdkModule.createSdkParametersStorage and returns the result. Like the other factories in this
 * package, it offers a static create for component wiring and a static provide method that
 * bypasses the instance.
 */
package com.zalririx.sdk.internal;

import android.content.SharedPreferences;

import com.zalririx.sdk.internal.domains.ZalririxSdkParametersStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ZalririxSdkParametersStorage built on SharedPreferences.
 */
public final class ParametersStorageFactory implements Factory<ZalririxSdkParametersStorage> {
    private final SdkModule module;
    /**
     * Which preferences instance is used is decided by whatever binding supplies this provider.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public ParametersStorageFactory(SdkModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public ZalririxSdkParametersStorage get() {
        return provideSdkParametersStorage(module, preferencesProvider.get());
    }

    public static ParametersStorageFactory create(SdkModule module, Provider<SharedPreferences> preferencesProvider) {
        return new ParametersStorageFactory(module, preferencesProvider);
    }

    public static ZalririxSdkParametersStorage provideSdkParametersStorage(SdkModule module, SharedPreferences preferences) {
        // Throws NullPointerException if the module yields no storage object.
        return Preconditions.checkNotNullFromProvides(module.createSdkParametersStorage(preferences));
    }
}
