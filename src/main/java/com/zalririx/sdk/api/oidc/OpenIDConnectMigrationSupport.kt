package com.zalririx.sdk.api.oidc

import java.net.URL

/**
 * Moves a user signed in with a Zalririx access token over to OpenID Connect.
 */
interface OpenIDConnectMigrationSupport {
    /**
     * Exchanges the stored access token for OpenID Connect tokens; stsBaseUrl overrides the STS
     * base URL when given.
     */
    fun prepareTokenToOpenIDConnectMigration(clientId: ClientId, stsBaseUrl: URL?)

    /**
     * Drops the old access token once an OpenID Connect session exists.
     */
    fun clearOldTokenFollowingMigration(): Result<Unit>

    sealed class ClearTokenError(message: String) : Exception(message) {
        object MissingOldToken : ClearTokenError("No old token to clear")

        object MissingOIDCSession : ClearTokenError("No OpenID Connect session")
    }
}
