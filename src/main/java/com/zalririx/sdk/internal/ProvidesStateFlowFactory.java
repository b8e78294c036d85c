/*
 * Dagger factory for a raw MutableStateFlow created by SdkModule.createJourneyStateFlow. With no
 * providers, get() just calls the module each time and throws NullPointerException on null.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The raw type leaves the flow's element type unchecked at this binding.
 */
public final class ProvidesStateFlowFactory implements Factory<MutableStateFlow> {
  private final SdkModule module;

  public ProvidesStateFlowFactory(SdkModule module) {
    this.module = module;
  }

  public static MutableStateFlow provideStateFlow(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createJourneyStateFlow());
  }

  @Override
  public MutableStateFlow get() {
    return provideStateFlow(module);
  }

  public static ProvidesStateFlowFactory create(SdkModule module) {
    return new ProvidesStateFlowFactory(module);
  }
}
