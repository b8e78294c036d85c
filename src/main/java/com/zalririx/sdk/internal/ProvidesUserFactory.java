/*
 * Dagger factory for the public User service, which SdkModule.createUser builds from a UserApi, an
 * AuthorizationTokenNotifier, a StringSetStore and a CheckInManager. get() resolves these in that
 * order on every call and hands them to provideUser. provideUser returns the module's result, or
 * throws NullPointerException on null.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesUserFactory implements Factory<User> {
  private final SdkModule module;

  /**
   * UserApi is the callback-based user and payment interface, handed to the module first.
   */
  private final Provider<UserApi> userApiProvider;

  private final Provider<AuthorizationTokenNotifier> tokenNotifierProvider;

  /**
   * StringSetStore, whose single method stores a set of UserClientOption values.
   */
  private final Provider<StringSetStore> stringSetStoreProvider;

  private final Provider<CheckInManager> checkInManagerProvider;

  public ProvidesUserFactory(SdkModule module, Provider<UserApi> userApiProvider,
      Provider<AuthorizationTokenNotifier> tokenNotifierProvider, Provider<StringSetStore> stringSetStoreProvider,
      Provider<CheckInManager> checkInManagerProvider) {
    this.module = module;
    this.userApiProvider = userApiProvider;
    this.tokenNotifierProvider = tokenNotifierProvider;
    this.stringSetStoreProvider = stringSetStoreProvider;
    this.checkInManagerProvider = checkInManagerProvider;
  }

  @Override
  public User get() {
    return provideUser(module, userApiProvider.get(), tokenNotifierProvider.get(), stringSetStoreProvider.get(), checkInManagerProvider.get());
  }

  public static ProvidesUserFactory create(SdkModule module, Provider<UserApi> userApiProvider,
      Provider<AuthorizationTokenNotifier> tokenNotifierProvider, Provider<StringSetStore> stringSetStoreProvider,
      Provider<CheckInManager> checkInManagerProvider) {
    // Stores references only; no provider is called here.
    return new ProvidesUserFactory(module, userApiProvider, tokenNotifierProvider, stringSetStoreProvider, checkInManagerProvider);
  }

  public static User provideUser(SdkModule instance, UserApi userApi,
      AuthorizationTokenNotifier tokenNotifier, StringSetStore stringSetStore, CheckInManager checkInManager) {
    return Preconditions.checkNotNullFromProvides(instance.createUser(userApi, tokenNotifier, stringSetStore, checkInManager));
  }
}
