/*
 * Dagger factory for UnauthorizedContext, which SdkModule.createUnauthorizedContext builds from a
 * UserCreationApi, a String, an AuthorizationTokenNotifier and a SubjectTokenValidator. get()
 * resolves the four providers in that order and passes them on. Nothing is cached, so each call
 * asks the module again.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesUnauthorizedContextFactory implements Factory<UnauthorizedContext> {
  private final SdkModule module;

  private final Provider<UserCreationApi> userCreationApiProvider;

  /**
   * The type here is only String, so which value arrives depends on the component's binding for
   * it.
   */
  private final Provider<String> stringProvider;

  /**
   * The token notifier, handed to the module third.
   */
  private final Provider<AuthorizationTokenNotifier> tokenNotifierProvider;

  /**
   * The validator, handed to the module last.
   */
  private final Provider<SubjectTokenValidator> subjectTokenValidatorProvider;

  public ProvidesUnauthorizedContextFactory(SdkModule module,
      Provider<UserCreationApi> userCreationApiProvider, Provider<String> stringProvider,
      Provider<AuthorizationTokenNotifier> tokenNotifierProvider,
      Provider<SubjectTokenValidator> subjectTokenValidatorProvider) {
    this.module = module;
    this.userCreationApiProvider = userCreationApiProvider;
    this.stringProvider = stringProvider;
    this.tokenNotifierProvider = tokenNotifierProvider;
    this.subjectTokenValidatorProvider = subjectTokenValidatorProvider;
  }

  @Override
  public UnauthorizedContext get() {
    // The argument order must match createUnauthorizedContext: the API, the string, the notifier,
    // then the validator.
    return provideUnauthorizedContext(module, userCreationApiProvider.get(), stringProvider.get(), tokenNotifierProvider.get(), subjectTokenValidatorProvider.get());
  }

  public static ProvidesUnauthorizedContextFactory create(SdkModule module,
      Provider<UserCreationApi> userCreationApiProvider, Provider<String> stringProvider,
      Provider<AuthorizationTokenNotifier> tokenNotifierProvider,
      Provider<SubjectTokenValidator> subjectTokenValidatorProvider) {
    return new ProvidesUnauthorizedContextFactory(module, userCreationApiProvider, stringProvider, tokenNotifierProvider, subjectTokenValidatorProvider);
  }

  public static UnauthorizedContext provideUnauthorizedContext(SdkModule instance,
      UserCreationApi userCreationApi, String string,
      AuthorizationTokenNotifier tokenNotifier, SubjectTokenValidator subjectTokenValidator) {
    // checkNotNullFromProvides turns a null result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createUnauthorizedContext(userCreationApi, string, tokenNotifier, subjectTokenValidator));
  }
}
