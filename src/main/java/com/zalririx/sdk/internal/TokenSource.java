/*
 * Suspending access to a token string, plus a suspending exchange of an access code.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;

public interface TokenSource {
  public Object fetchToken(Continuation<? super String> continuation);

  public Object exchangeCode(String accessCode, Continuation continuation);
}
