/*
 * Dagger factory that asks SdkModule.createFlushResultsListener for a Function1 bound to a
 * MutableSharedFlow. Both types are raw, matching the MutableSharedFlow that SharedFlowFactory
 * produces.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class FlowFunctionFactory implements Factory<Function1> {
  private final SdkModule sdkModule;

  private final Provider<MutableSharedFlow> flowProvider;

  public FlowFunctionFactory(SdkModule sdkModule,
      Provider<MutableSharedFlow> flowProvider) {
    this.sdkModule = sdkModule;
    this.flowProvider = flowProvider;
  }

  @Override
  public Function1 get() {
    // The flow is fetched from flowProvider on each call, so whether the listener shares a flow
    // with others depends on how that provider is bound.
    return provide(sdkModule, flowProvider.get());
  }

  public static FlowFunctionFactory create(SdkModule sdkModule,
      Provider<MutableSharedFlow> flowProvider) {
    return new FlowFunctionFactory(sdkModule, flowProvider);
  }

  public static Function1 provide(SdkModule instance,
      MutableSharedFlow flow) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.createFlushResultsListener(flow));
  }
}
