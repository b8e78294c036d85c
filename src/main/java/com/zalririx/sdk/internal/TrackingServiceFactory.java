/*
 * Supplies the BeOutCallbacks binding by passing a TrackersManager, an InternalJourneyTracking and
 * a TrackerController to SdkModule.createBeOutTrackingServicePort. get reads those three providers
 * in order on each call. create and provideBeOutTrackingServicePort give component code either a
 * factory instance or a direct module call.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.services.tracking.TrackersManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingServiceFactory implements Factory<BeOutCallbacks> {
    private final SdkModule module;
    private final Provider<TrackersManager> trackerProvider;
    /**
     * Provider for the InternalJourneyTracking that the module receives as its second argument.
     */
    private final Provider<InternalJourneyTracking> storageProvider;
    /**
     * Provider for the TrackerController, the module's last argument.
     */
    private final Provider<TrackerController> clockProvider;

    public TrackingServiceFactory(SdkModule module, Provider<TrackersManager> trackerProvider, Provider<InternalJourneyTracking> storageProvider, Provider<TrackerController> clockProvider) {
        this.module = module;
        this.trackerProvider = trackerProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public BeOutCallbacks get() {
        return provideBeOutTrackingServicePort(module, trackerProvider.get(), storageProvider.get(), clockProvider.get());
    }

    public static TrackingServiceFactory create(SdkModule module, Provider<TrackersManager> trackerProvider, Provider<InternalJourneyTracking> storageProvider, Provider<TrackerController> clockProvider) {
        return new TrackingServiceFactory(module, trackerProvider, storageProvider, clockProvider);
    }

    public static BeOutCallbacks provideBeOutTrackingServicePort(SdkModule module, TrackersManager trackersManager, InternalJourneyTracking journeyTracking, TrackerController trackerController) {
        // Throws NullPointerException if the module returns null, so BeOutCallbacks injected
        // through here is never null.
        return Preconditions.checkNotNullFromProvides(module.createBeOutTrackingServicePort(trackersManager, journeyTracking, trackerController));
    }
}
