/*
 * Supplies a LifeCycleListener by resolving a TrackerController, a CoroutineScope and a Function1
 * from their providers and passing them to ServiceFactory4.createStateChangeNotifier. Because
 * Function1 is used as a raw type, the callback's argument and result types are not checked here.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineServiceFactory implements Factory<LifeCycleListener> {
    private final ServiceFactory4 serviceModule;
    /**
     * Its value is passed as the trackerController argument of createStateChangeNotifier.
     */
    private final Provider<TrackerController> clockProvider;
    private final Provider<CoroutineScope> scopeProvider;
    private final Provider<Function1> functionProvider;

    public CoroutineServiceFactory(ServiceFactory4 serviceModule, Provider<TrackerController> clockProvider, Provider<CoroutineScope> scopeProvider, Provider<Function1> functionProvider) {
        this.serviceModule = serviceModule;
        this.clockProvider = clockProvider;
        this.scopeProvider = scopeProvider;
        this.functionProvider = functionProvider;
    }

    @Override
    public LifeCycleListener get() {
        // Providers are resolved left to right in argument order, which matters only if creating
        // them has side effects.
        return provideStateChangeNotifier(serviceModule, clockProvider.get(), scopeProvider.get(), functionProvider.get());
    }

    public static CoroutineServiceFactory create(ServiceFactory4 serviceModule, Provider<TrackerController> clockProvider, Provider<CoroutineScope> scopeProvider, Provider<Function1> functionProvider) {
        return new CoroutineServiceFactory(serviceModule, clockProvider, scopeProvider, functionProvider);
    }

    public static LifeCycleListener provideStateChangeNotifier(ServiceFactory4 serviceModule, TrackerController trackerController, CoroutineScope scope, Function1 function) {
        // A null notifier from the module raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(serviceModule.createStateChangeNotifier(trackerController, scope, function));
    }
}
