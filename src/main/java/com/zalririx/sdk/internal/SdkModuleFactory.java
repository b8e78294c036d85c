/*
 * Supplies a ConnectivityListener to Dagger. get() takes a ConnectivityMonitor2, a
 * TrackerController and a Function1 from providers and passes them to
 * module.createConnectivityMonitor. Each get() reads the providers again, so sharing depends on
 * how they are scoped.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

public final class SdkModuleFactory implements Factory<ConnectivityListener> {
    private final SdkModule module;
    private final Provider connectivityMonitorProvider;
    private final Provider trackerControllerProvider;
    private final Provider functionProvider;

    public SdkModuleFactory(SdkModule module, Provider provider, Provider provider1, Provider provider2) {
        this.module = module;
        this.connectivityMonitorProvider = provider;
        this.trackerControllerProvider = provider1;
        this.functionProvider = provider2;
    }

    @Override
    public ConnectivityListener get() {
        // Function1 is cast as a raw type, so its argument and result types go unchecked here; a
        // binding of the wrong type fails with ClassCastException.
        return provideInstance(module, (ConnectivityMonitor2) connectivityMonitorProvider.get(), (TrackerController) trackerControllerProvider.get(), (Function1) functionProvider.get());
    }

    public static SdkModuleFactory create(SdkModule module, Provider provider, Provider provider1, Provider provider2) {
        return new SdkModuleFactory(module, provider, provider1, provider2);
    }

    public static ConnectivityListener provideInstance(SdkModule module, ConnectivityMonitor2 connectivityMonitor, TrackerController trackerController, Function1 function) {
        // A null listener from the module raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.createConnectivityMonitor(connectivityMonitor, trackerController, function));
    }
}
