/*
 * Supplies an AuthorizationTokenNotifier built by the module's createOidcTokenStorage, with no
 * other dependency; a null result becomes a NullPointerException.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OidcTokenStorageFactory implements Factory<AuthorizationTokenNotifier> {
  private final SdkModule module;

  public OidcTokenStorageFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public AuthorizationTokenNotifier get() {
    // Each call asks the module again; any reuse of one instance comes from the module or from
    // graph scoping.
    return provideOidcTokenStorage(module);
  }

  public static OidcTokenStorageFactory create(SdkModule module) {
    return new OidcTokenStorageFactory(module);
  }

  public static AuthorizationTokenNotifier provideOidcTokenStorage(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createOidcTokenStorage());
  }
}
