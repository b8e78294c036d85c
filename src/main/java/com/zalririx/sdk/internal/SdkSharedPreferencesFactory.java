/*
 * Dagger factory that exposes the Android SharedPreferences returned by the SDK module's
 * getSharedPreferences.
 */
package com.zalririx.sdk.internal;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final SdkModule module;

    public SdkSharedPreferencesFactory(SdkModule module) {
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        // Needs no other dependency, so get() only forwards to the static provider.
        return provideSharedPreferences(module);
    }

    public static SdkSharedPreferencesFactory create(SdkModule module) {
        return new SdkSharedPreferencesFactory(module);
    }

    public static SharedPreferences provideSharedPreferences(SdkModule instance) {
        // A getter that returns null leads to NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.getSharedPreferences());
    }
}
