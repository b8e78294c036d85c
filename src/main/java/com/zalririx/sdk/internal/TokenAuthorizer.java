/*
 * Static helper that passes a UserAuthorizationToken to an AuthorizationTokenNotifier. applyToken
 * delegates to a private method that supplies a fixed timestamp.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken;

public abstract class TokenAuthorizer {
  public static final void applyToken(AuthorizationTokenNotifier closePosition, UserAuthorizationToken authorizationToken) {
    applyTokenAtEpoch(closePosition, authorizationToken);
  }

  // Passes the token on with a timestamp at the Unix epoch.
  private static final void applyTokenAtEpoch(AuthorizationTokenNotifier closePosition, UserAuthorizationToken authorizationToken) {
    closePosition.onTokenUpdated(authorizationToken, Instant.Companion.ofEpochMilli(0L));
  }
}
