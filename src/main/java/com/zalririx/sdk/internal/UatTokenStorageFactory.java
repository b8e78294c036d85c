/*
 * Supplies an AuthorizationTokenNotifier from the module's createUatTokenStorage, the same bound
 * type OidcTokenStorageFactory supplies from createOidcTokenStorage.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UatTokenStorageFactory implements Factory<AuthorizationTokenNotifier> {
  private final SdkModule module;

  public UatTokenStorageFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public AuthorizationTokenNotifier get() {
    return provideUatTokenStorage(module);
  }

  public static UatTokenStorageFactory create(SdkModule module) {
    return new UatTokenStorageFactory(module);
  }

  public static AuthorizationTokenNotifier provideUatTokenStorage(SdkModule instance) {
    // A null becomes a NullPointerException; each get call reaches the module again.
    return Preconditions.checkNotNullFromProvides(instance.createUatTokenStorage());
  }
}
