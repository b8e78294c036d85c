/*
 * Supplies a Tracker2 by resolving a TrackersManager, a TrackerController and a HandlerRegistry
 * and passing them to SdkModule.createTracker. The three providers are read in that order on each
 * get call. The static create and provideTracker methods let component code use either a factory
 * instance or a direct call.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.services.tracking.TrackersManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JourneyServiceFactory implements Factory<Tracker2> {
    private final SdkModule module;
    private final Provider<TrackersManager> trackerProvider;
    private final Provider<TrackerController> clockProvider;
    private final Provider<HandlerRegistry> handlerRegistryProvider;

    public JourneyServiceFactory(SdkModule module, Provider<TrackersManager> trackerProvider, Provider<TrackerController> clockProvider, Provider<HandlerRegistry> handlerRegistryProvider) {
        this.module = module;
        this.trackerProvider = trackerProvider;
        this.clockProvider = clockProvider;
        this.handlerRegistryProvider = handlerRegistryProvider;
    }

    @Override
    public Tracker2 get() {
        return provideTracker(module, trackerProvider.get(), clockProvider.get(), handlerRegistryProvider.get());
    }

    public static JourneyServiceFactory create(SdkModule module, Provider<TrackersManager> trackerProvider, Provider<TrackerController> clockProvider, Provider<HandlerRegistry> handlerRegistryProvider) {
        return new JourneyServiceFactory(module, trackerProvider, clockProvider, handlerRegistryProvider);
    }

    public static Tracker2 provideTracker(SdkModule module, TrackersManager trackersManager, TrackerController trackerController, HandlerRegistry handlerRegistry) {
        // Throws NullPointerException when the module returns null, so a Tracker2 obtained through
        // this path is never null.
        return Preconditions.checkNotNullFromProvides(module.createTracker(trackersManager, trackerController, handlerRegistry));
    }
}
