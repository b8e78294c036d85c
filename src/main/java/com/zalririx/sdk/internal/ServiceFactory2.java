/*
 * Dagger factory that builds a new CompanionRepository on every get() call, while create() returns
 * one shared factory that a holder class creates the first time it is used.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;

public final class ServiceFactory2 implements Factory<CompanionRepository> {
  @Override
  public CompanionRepository get() {
    return newInstance();
  }

  public static ServiceFactory2 create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompanionRepository newInstance() {
    return new CompanionRepository();
  }

  private static final class InstanceHolder {
    private static final ServiceFactory2 INSTANCE = new ServiceFactory2();
  }
}
