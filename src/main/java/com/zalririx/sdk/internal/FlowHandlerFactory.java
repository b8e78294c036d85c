/*
 * Dagger factory for a raw Function1. get() takes a MutableStateFlow from its provider and passes
 * it to SdkModule.createJourneyStateListener, then returns the function that method builds. Both
 * types are raw, so no type arguments are checked here.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlowHandlerFactory implements Factory<Function1> {
  private final SdkModule module;

  private final Provider<MutableStateFlow> flowProvider;

  public FlowHandlerFactory(SdkModule module,
      Provider<MutableStateFlow> flowProvider) {
    this.module = module;
    this.flowProvider = flowProvider;
  }

  @Override
  public Function1 get() {
    return provideFlowHandler(module, flowProvider.get());
  }

  public static FlowHandlerFactory create(SdkModule module,
      Provider<MutableStateFlow> flowProvider) {
    return new FlowHandlerFactory(module, flowProvider);
  }

  public static Function1 provideFlowHandler(SdkModule module,
      MutableStateFlow flow) {
    // A null from the module fails here with a NullPointerException rather than later, wherever
    // the function is used.
    return Preconditions.checkNotNullFromProvides(module.createJourneyStateListener(flow));
  }
}
