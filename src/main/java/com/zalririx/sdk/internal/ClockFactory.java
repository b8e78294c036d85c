/*
 * Dagger factory whose StringProvider comes from the SDK module's createSessionStore, with no
 * other inputs; each get() calls the module again.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockFactory implements Factory<StringProvider> {
    private final SdkModule module;

    public ClockFactory(SdkModule module) {
        this.module = module;
    }

    @Override
    public StringProvider get() {
        return provideClock(module);
    }

    public static ClockFactory create(SdkModule module) {
        return new ClockFactory(module);
    }

    public static StringProvider provideClock(SdkModule instance) {
        // Null from the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.createSessionStore());
    }
}
