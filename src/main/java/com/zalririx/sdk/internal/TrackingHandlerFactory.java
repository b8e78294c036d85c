/*
 * Supplies the TrackingHandler: get takes a Context and a TrackerController from their providers,
 * and provideTrackingHandler passes both to the ServiceFactory4 module's createActivityRecognizer.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingHandlerFactory implements Factory<TrackingHandler> {
  private final ServiceFactory4 module;

  private final Provider<Context> contextProvider;

  private final Provider<TrackerController> trackerControllerProvider;

  public TrackingHandlerFactory(ServiceFactory4 module, Provider<Context> contextProvider,
      Provider<TrackerController> trackerControllerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackerControllerProvider = trackerControllerProvider;
  }

  @Override
  public TrackingHandler get() {
    // Context is resolved before the TrackerController, each once per call; an exception from
    // either provider stops the call before the module is reached.
    return provideTrackingHandler(module, contextProvider.get(), trackerControllerProvider.get());
  }

  public static TrackingHandlerFactory create(ServiceFactory4 module, Provider<Context> contextProvider,
      Provider<TrackerController> trackerControllerProvider) {
    return new TrackingHandlerFactory(module, contextProvider, trackerControllerProvider);
  }

  public static TrackingHandler provideTrackingHandler(ServiceFactory4 instance, Context context,
      TrackerController trackerController) {
    // A null from createActivityRecognizer becomes a NullPointerException, so the graph never
    // holds a null handler.
    return Preconditions.checkNotNullFromProvides(instance.createActivityRecognizer(context, trackerController));
  }
}
