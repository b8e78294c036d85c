/*
 * Dagger factory whose ObservableWarnings instance comes from the SDK module's
 * createWarningManager.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventBusFactory implements Factory<ObservableWarnings> {
    private final SdkModule module;

    public EventBusFactory(SdkModule module) {
        this.module = module;
    }

    @Override
    public ObservableWarnings get() {
        // No other dependency is needed, so get() delegates straight to the static provider.
        return provideEventBus(module);
    }

    public static EventBusFactory create(SdkModule module) {
        return new EventBusFactory(module);
    }

    public static ObservableWarnings provideEventBus(SdkModule instance) {
        // Null from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.createWarningManager());
    }
}
