/*
 * Holds a parsed access token with an absolute expiry and answers expiry checks against the
 * current clock. fromRest builds it from the wire model plus the receive time. value() gives the
 * form used in an Authorization header.
 */
package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken

internal data class OpenIdConnectAccessToken(
    val accessToken: String,
    val expiresAt: Instant,
    val refreshToken: String,
    val scope: String,
    val type: String
) : ZalririxAuthorizationToken {

    // The token should be refreshed five minutes before it expires.
    private fun refreshDeadline(): Instant {
        return expiresAt.subtract(Duration.ofMillis(300_000))
    }

    fun hasExpired(): Boolean {
        return Instant.now().isAfter(expiresAt)
    }

    fun shouldRefresh(): Boolean {
        return Instant.now().isAfter(refreshDeadline())
    }

    override fun value(): String {
        return "Bearer $accessToken"
    }

    companion object {
        fun fromRest(restToken: OpenIdConnectAccessTokenRest, receivedAt: Instant): OpenIdConnectAccessToken {
            // expires_in is in seconds. For example, 3600 received at time T gives expiresAt
            // T+3,600,000 ms. shouldRefresh then turns true after T+3,300,000 ms, and hasExpired
            // after T+3,600,000 ms.
            return OpenIdConnectAccessToken(
                restToken.accessToken,
                receivedAt.add(Duration.ofMillis(restToken.expiresIn * 1000)),
                restToken.refreshToken,
                restToken.scope,
                restToken.type
            )
        }
    }
}
