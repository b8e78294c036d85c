/*
 * Dagger factory that builds a new MockLocationGuard on every get() call, while create() returns
 * one shared factory that a holder class creates the first time it is used.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;

public final class ComponentFactory implements Factory<MockLocationGuard> {
  @Override
  public MockLocationGuard get() {
    return newInstance();
  }

  public static ComponentFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MockLocationGuard newInstance() {
    return new MockLocationGuard();
  }

  private static final class InstanceHolder {
    private static final ComponentFactory INSTANCE = new ComponentFactory();
  }
}
