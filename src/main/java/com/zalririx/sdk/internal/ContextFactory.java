/*
 * Supplies the Context held by SdkModule to Dagger; both get() and the static provideContext read
 * module.getContext() on every call.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final SdkModule module;

    public ContextFactory(SdkModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static ContextFactory create(SdkModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(SdkModule module) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null, so no
        // consumer is injected with a null Context.
        return Preconditions.checkNotNullFromProvides(module.getContext());
    }
}
