/*
 * Dagger factory that takes a raw MutableSharedFlow from SdkModule.createFlushResultsFlow, with no
 * other dependencies.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class SharedFlowFactory implements Factory<MutableSharedFlow> {
  private final SdkModule sdkModule;

  public SharedFlowFactory(SdkModule sdkModule) {
    this.sdkModule = sdkModule;
  }

  @Override
  public MutableSharedFlow get() {
    // Each call asks the module again; whether the same flow comes back depends on the module.
    return provide(sdkModule);
  }

  public static SharedFlowFactory create(SdkModule sdkModule) {
    return new SharedFlowFactory(sdkModule);
  }

  public static MutableSharedFlow provide(SdkModule instance) {
    // Null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createFlushResultsFlow());
  }
}
