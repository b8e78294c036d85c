/*
 * Supplies a ConnectivityMonitor2 to the injection graph: get takes a Context from its provider
 * and passes it to provideConnectivityMonitor, which gets the object from the ServiceFactory4
 * module's createLocalStore.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityMonitorFactory implements Factory<ConnectivityMonitor2> {
  private final ServiceFactory4 module;

  private final Provider<Context> contextProvider;

  public ConnectivityMonitorFactory(ServiceFactory4 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityMonitor2 get() {
    return provideConnectivityMonitor(module, contextProvider.get());
  }

  public static ConnectivityMonitorFactory create(ServiceFactory4 module, Provider<Context> contextProvider) {
    return new ConnectivityMonitorFactory(module, contextProvider);
  }

  public static ConnectivityMonitor2 provideConnectivityMonitor(ServiceFactory4 instance, Context context) {
    // A null from createLocalStore makes checkNotNullFromProvides throw a NullPointerException
    // rather than return it.
    return Preconditions.checkNotNullFromProvides(instance.createLocalStore(context));
  }
}
