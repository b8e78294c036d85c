/*
 * Supplies an OpenID Connect access token by a blocking, interruptible call or a suspending fetch,
 * and can force a refresh.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken;

import kotlin.coroutines.Continuation;

public interface AccessTokenProvider {
  public OpenIdConnectAccessToken getAccessToken() throws InterruptedException;

  public Object fetchAccessToken(Continuation<? super OpenIdConnectAccessToken> continuation);

  public void forceRefreshNow();
}
