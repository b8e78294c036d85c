/*
 * Supplies an AuthStateBroadcaster. get draws six values from six providers: a primary and a
 * secondary AuthorizationTokenNotifier, a Session, an UnauthorizedContext, a CoroutineScope and a
 * DispatcherProvider. It passes them to provideSession, which calls the ServiceFactory4 module's
 * createSessionAuthenticator and rejects a null result with a NullPointerException.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.Session;
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SessionFactory implements Factory<AuthStateBroadcaster> {
  private final ServiceFactory4 module;

  /**
   * primaryProvider and secondaryProvider share one type, so the compiler cannot catch them being
   * swapped; the constructor, create and get all keep primary before secondary.
   */
  private final Provider<AuthorizationTokenNotifier> primaryProvider;

  private final Provider<AuthorizationTokenNotifier> secondaryProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<UnauthorizedContext> unauthorizedProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<DispatcherProvider> dispatchersProvider;

  /**
   * Stores the providers without calling them.
   */
  public SessionFactory(ServiceFactory4 module,
      Provider<AuthorizationTokenNotifier> primaryProvider,
      Provider<AuthorizationTokenNotifier> secondaryProvider, Provider<Session> sessionProvider,
      Provider<UnauthorizedContext> unauthorizedProvider,
      Provider<CoroutineScope> scopeProvider, Provider<DispatcherProvider> dispatchersProvider) {
    this.module = module;
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
    this.sessionProvider = sessionProvider;
    this.unauthorizedProvider = unauthorizedProvider;
    this.scopeProvider = scopeProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public AuthStateBroadcaster get() {
    // Java evaluates these left to right, so primary is resolved before secondary, and each
    // provider is asked once per call.
    return provideSession(module, primaryProvider.get(), secondaryProvider.get(), sessionProvider.get(), unauthorizedProvider.get(), scopeProvider.get(), dispatchersProvider.get());
  }

  public static SessionFactory create(ServiceFactory4 module,
      Provider<AuthorizationTokenNotifier> primaryProvider,
      Provider<AuthorizationTokenNotifier> secondaryProvider, Provider<Session> sessionProvider,
      Provider<UnauthorizedContext> unauthorizedProvider,
      Provider<CoroutineScope> scopeProvider, Provider<DispatcherProvider> dispatchersProvider) {
    return new SessionFactory(module, primaryProvider, secondaryProvider, sessionProvider, unauthorizedProvider, scopeProvider, dispatchersProvider);
  }

  public static AuthStateBroadcaster provideSession(ServiceFactory4 instance,
      AuthorizationTokenNotifier primary, AuthorizationTokenNotifier secondary,
      Session session, UnauthorizedContext unauthorizedContext, CoroutineScope applicationScope,
      DispatcherProvider dispatcherProvider) {
    // The scope reaches createSessionAuthenticator as applicationScope; the names differ, but the
    // value is the one from scopeProvider.
    return Preconditions.checkNotNullFromProvides(instance.createSessionAuthenticator(primary, secondary, session, unauthorizedContext, applicationScope, dispatcherProvider));
  }
}
