/*
 * Dagger factory for SingleEventsBatchFlusherImpl. get() reads the SQLite events adapter, the HTTP
 * events adapter, the journey tracking and a Function1 from their providers, in that order, and
 * passes them with SdkModule to the static provide method. The component wraps this factory in
 * DoubleCheck and feeds its result to EventsBatchFlusherFactory, so within one component a single
 * flusher serves the batch flusher.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

public final class SingleEventsBatchFlusherFactory implements Factory<SingleEventsBatchFlusherImpl> {
  private final SdkModule module;

  private final Provider<EventsSqliteAdapter> eventsSqliteAdapterProvider;

  private final Provider<EventsHttpAdapter> eventsHttpAdapterProvider;

  private final Provider<InternalJourneyTracking> journeyTrackingProvider;

  /**
   * Raw Function1, so no argument or result types are checked at this point.
   */
  private final Provider<Function1> functionProvider;

  public SingleEventsBatchFlusherFactory(SdkModule module,
      Provider<EventsSqliteAdapter> eventsSqliteAdapterProvider,
      Provider<EventsHttpAdapter> eventsHttpAdapterProvider,
      Provider<InternalJourneyTracking> journeyTrackingProvider,
      Provider<Function1> functionProvider) {
    this.module = module;
    this.eventsSqliteAdapterProvider = eventsSqliteAdapterProvider;
    this.eventsHttpAdapterProvider = eventsHttpAdapterProvider;
    this.journeyTrackingProvider = journeyTrackingProvider;
    this.functionProvider = functionProvider;
  }

  @Override
  public SingleEventsBatchFlusherImpl get() {
    return provideSingleEventsBatchFlusher(module, eventsSqliteAdapterProvider.get(), eventsHttpAdapterProvider.get(), journeyTrackingProvider.get(), functionProvider.get());
  }

  public static SingleEventsBatchFlusherFactory create(SdkModule module,
      Provider<EventsSqliteAdapter> eventsSqliteAdapterProvider,
      Provider<EventsHttpAdapter> eventsHttpAdapterProvider,
      Provider<InternalJourneyTracking> journeyTrackingProvider,
      Provider<Function1> functionProvider) {
    // Each create() call returns a new factory; no instance is shared.
    return new SingleEventsBatchFlusherFactory(module, eventsSqliteAdapterProvider, eventsHttpAdapterProvider, journeyTrackingProvider, functionProvider);
  }

  /**
   * Static entry point the component can call directly; a null from createSingleEventsBatchFlusher
   * throws NullPointerException.
   */
  public static SingleEventsBatchFlusherImpl provideSingleEventsBatchFlusher(SdkModule module,
      EventsSqliteAdapter eventsSqliteAdapter, EventsHttpAdapter eventsHttpAdapter,
      InternalJourneyTracking journeyTracking, Function1 function) {
    return Preconditions.checkNotNullFromProvides(module.createSingleEventsBatchFlusher(eventsSqliteAdapter, eventsHttpAdapter, journeyTracking, function));
  }
}
