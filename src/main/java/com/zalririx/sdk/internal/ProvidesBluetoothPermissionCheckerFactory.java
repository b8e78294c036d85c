/*
 * Dagger factory for BluetoothPermissionChecker. Each get() takes a Context from its provider and
 * asks SdkModule.createBluetoothPermissionChecker for a checker; this class caches nothing.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.api.utils.BluetoothPermissionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesBluetoothPermissionCheckerFactory implements Factory<BluetoothPermissionChecker> {
  private final SdkModule module;

  private final Provider<Context> contextProvider;

  /**
   * Stores the module and the provider only; the Context is resolved lazily at get().
   */
  public ProvidesBluetoothPermissionCheckerFactory(SdkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothPermissionChecker get() {
    return provideBluetoothPermissionChecker(module, contextProvider.get());
  }

  public static ProvidesBluetoothPermissionCheckerFactory create(SdkModule module,
      Provider<Context> contextProvider) {
    return new ProvidesBluetoothPermissionCheckerFactory(module, contextProvider);
  }

  public static BluetoothPermissionChecker provideBluetoothPermissionChecker(SdkModule instance,
      Context context) {
    // Throws NullPointerException if the module returns null instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.createBluetoothPermissionChecker(context));
  }
}
