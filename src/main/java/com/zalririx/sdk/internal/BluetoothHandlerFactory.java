/*
 * Dagger factory for BleFlow, built by SdkModule.createBleFlow from an Android Context, a
 * CoroutineScope, a Bluetooth permission checker and an ObservableWarnings sink. get() asks each
 * provider for one value and forwards them, with the module, to the static provide. provide
 * rejects a null result from the module.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.api.utils.BluetoothPermissionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class BluetoothHandlerFactory implements Factory<BleFlow> {
  private final SdkModule sdkModule;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<BluetoothPermissionChecker> permissionsProvider;

  private final Provider<ObservableWarnings> warningsProvider;

  public BluetoothHandlerFactory(SdkModule sdkModule, Provider<Context> contextProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<BluetoothPermissionChecker> permissionsProvider,
      Provider<ObservableWarnings> warningsProvider) {
    this.sdkModule = sdkModule;
    this.contextProvider = contextProvider;
    this.scopeProvider = scopeProvider;
    this.permissionsProvider = permissionsProvider;
    this.warningsProvider = warningsProvider;
  }

  @Override
  public BleFlow get() {
    // Providers are invoked in declaration order (context, scope, permissions, warnings) on every
    // call. The factory stores no BleFlow, so repeated calls go to the module again.
    return provide(sdkModule, contextProvider.get(), scopeProvider.get(), permissionsProvider.get(), warningsProvider.get());
  }

  public static BluetoothHandlerFactory create(SdkModule sdkModule,
      Provider<Context> contextProvider, Provider<CoroutineScope> scopeProvider,
      Provider<BluetoothPermissionChecker> permissionsProvider,
      Provider<ObservableWarnings> warningsProvider) {
    // Only wraps the module and the four providers; nothing is resolved until get() is called.
    return new BluetoothHandlerFactory(sdkModule, contextProvider, scopeProvider, permissionsProvider, warningsProvider);
  }

  public static BleFlow provide(SdkModule instance, Context context, CoroutineScope scope,
      BluetoothPermissionChecker permissions, ObservableWarnings warnings) {
    // Arguments reach createBleFlow in the same order provide receives them. A null from the
    // module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createBleFlow(context, scope, permissions, warnings));
  }
}
