/*
 * Assembles the PositionProvider binding from eight dependencies: a LocationProviderSelector, a
 * TrackerController, a MockLocationGuard, a StuckDetectorFactory, the ZalririxSdkParameters, a
 * JourneyEventSubmitter, a CoroutineScope and a Function1. get pulls each one from its provider in
 * that order and forwards them, with the ServiceFactory4 module, to providePositionMonitor, which
 * calls createPositionMonitor. The constructor, create and the static provider all take the same
 * arguments in the same order, so adding a dependency means changing all three signatures and get
 * together.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class JourneyCoordinatorFactory implements Factory<PositionProvider> {
    private final ServiceFactory4 serviceModule;
    private final Provider<LocationProviderSelector> selectorProvider;
    private final Provider<TrackerController> trackerControllerProvider;
    private final Provider<MockLocationGuard> mockLocationGuardProvider;
    private final Provider<StuckDetectorFactory> stuckDetectorFactoryProvider;
    private final Provider<ZalririxSdkParameters> parametersProvider;
    private final Provider<JourneyEventSubmitter> eventSubmitterProvider;
    private final Provider<CoroutineScope> scopeProvider;
    /**
     * Raw Function1 provider, so the callback's parameter and return types are not checked at this
     * point.
     */
    private final Provider<Function1> functionProvider;

    /**
     * Stores providers only; nothing is resolved until get, so constructing this factory builds
     * none of its dependencies.
     */
    public JourneyCoordinatorFactory(ServiceFactory4 serviceModule, Provider<LocationProviderSelector> selectorProvider, Provider<TrackerController> trackerControllerProvider, Provider<MockLocationGuard> mockLocationGuardProvider, Provider<StuckDetectorFactory> stuckDetectorFactoryProvider, Provider<ZalririxSdkParameters> parametersProvider, Provider<JourneyEventSubmitter> eventSubmitterProvider, Provider<CoroutineScope> scopeProvider, Provider<Function1> functionProvider) {
        this.serviceModule = serviceModule;
        this.selectorProvider = selectorProvider;
        this.trackerControllerProvider = trackerControllerProvider;
        this.mockLocationGuardProvider = mockLocationGuardProvider;
        this.stuckDetectorFactoryProvider = stuckDetectorFactoryProvider;
        this.parametersProvider = parametersProvider;
        this.eventSubmitterProvider = eventSubmitterProvider;
        this.scopeProvider = scopeProvider;
        this.functionProvider = functionProvider;
    }

    @Override
    public PositionProvider get() {
        // Every get resolves all eight providers again, so a dependency that the component does
        // not scope may be created anew for each PositionProvider.
        return providePositionMonitor(serviceModule, selectorProvider.get(), trackerControllerProvider.get(), mockLocationGuardProvider.get(), stuckDetectorFactoryProvider.get(), parametersProvider.get(), eventSubmitterProvider.get(), scopeProvider.get(), functionProvider.get());
    }

    public static JourneyCoordinatorFactory create(ServiceFactory4 serviceModule, Provider<LocationProviderSelector> selectorProvider, Provider<TrackerController> trackerControllerProvider, Provider<MockLocationGuard> mockLocationGuardProvider, Provider<StuckDetectorFactory> stuckDetectorFactoryProvider, Provider<ZalririxSdkParameters> parametersProvider, Provider<JourneyEventSubmitter> eventSubmitterProvider, Provider<CoroutineScope> scopeProvider, Provider<Function1> functionProvider) {
        return new JourneyCoordinatorFactory(serviceModule, selectorProvider, trackerControllerProvider, mockLocationGuardProvider, stuckDetectorFactoryProvider, parametersProvider, eventSubmitterProvider, scopeProvider, functionProvider);
    }

    public static PositionProvider providePositionMonitor(ServiceFactory4 serviceModule, LocationProviderSelector selector, TrackerController trackerController, MockLocationGuard mockLocationGuard, StuckDetectorFactory stuckDetectorFactory, ZalririxSdkParameters parameters, JourneyEventSubmitter eventSubmitter, CoroutineScope scope, Function1 function) {
        // The arguments reach createPositionMonitor in the same order as the fields;
        // NullPointerException is thrown if the module returns null.
        return Preconditions.checkNotNullFromProvides(serviceModule.createPositionMonitor(selector, trackerController, mockLocationGuard, stuckDetectorFactory, parameters, eventSubmitter, scope, function));
    }
}
