/*
 * Supplies a SharedDeferredHolder built by the module's createControlledRunner, with no other
 * dependency; a null result becomes a NullPointerException.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedDeferredHolderFactory implements Factory<SharedDeferredHolder> {
  private final SdkModule module;

  public SharedDeferredHolderFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public SharedDeferredHolder get() {
    // Each call asks the module again, so sharing one holder relies on the module or on graph
    // scoping.
    return provideSharedDeferredHolder(module);
  }

  public static SharedDeferredHolderFactory create(SdkModule module) {
    return new SharedDeferredHolderFactory(module);
  }

  public static SharedDeferredHolder provideSharedDeferredHolder(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createControlledRunner());
  }
}
