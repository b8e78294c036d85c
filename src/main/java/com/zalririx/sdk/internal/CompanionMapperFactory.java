/*
 * Dagger factory for CompanionMapper: create() returns one shared factory, while get() and
 * newInstance() build a fresh mapper on every call.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;

public final class CompanionMapperFactory implements Factory<CompanionMapper> {
  @Override
  public CompanionMapper get() {
    return newInstance();
  }

  public static CompanionMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompanionMapper newInstance() {
    return new CompanionMapper();
  }

  /**
   * Holder idiom: INSTANCE is built once, on the first create() call, by JVM class initialization.
   */
  private abstract static class InstanceHolder {
    private static final CompanionMapperFactory INSTANCE = new CompanionMapperFactory();
  }
}
