/*
 * Supplies the CoroutineScope binding by asking SdkModule.createSdkScope, with no other
 * dependencies. get calls the module each time, so sharing one scope relies on how the component
 * scopes this binding.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeFactory implements Factory<CoroutineScope> {
    private final SdkModule module;

    public CoroutineScopeFactory(SdkModule module) {
        this.module = module;
    }

    @Override
    public CoroutineScope get() {
        return provideSdkScope(module);
    }

    public static CoroutineScopeFactory create(SdkModule module) {
        return new CoroutineScopeFactory(module);
    }

    public static CoroutineScope provideSdkScope(SdkModule module) {
        // A null scope is rejected with NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.createSdkScope());
    }
}
