/*
 * Dagger factory for CompanionPassManager: get() fetches a PassService from its provider and
 * passes it, with SdkModule, to the static provide method, which the component can also call
 * directly.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.companion.CompanionPassManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompanionPassManagerFactory implements Factory<CompanionPassManager> {
  private final SdkModule module;

  private final Provider<PassService> passServiceProvider;

  public CompanionPassManagerFactory(SdkModule module,
      Provider<PassService> passServiceProvider) {
    this.module = module;
    this.passServiceProvider = passServiceProvider;
  }

  @Override
  public CompanionPassManager get() {
    return provideCompanionPassManager(module, passServiceProvider.get());
  }

  public static CompanionPassManagerFactory create(SdkModule module,
      Provider<PassService> passServiceProvider) {
    return new CompanionPassManagerFactory(module, passServiceProvider);
  }

  public static CompanionPassManager provideCompanionPassManager(SdkModule module,
      PassService passService) {
    // checkNotNullFromProvides throws NullPointerException when createCompanionPassManager returns
    // null, so a null manager does not enter the graph.
    return Preconditions.checkNotNullFromProvides(module.createCompanionPassManager(passService));
  }
}
