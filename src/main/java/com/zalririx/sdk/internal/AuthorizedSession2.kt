/*
 * Ties the broadcaster base class to live auth state: the session always comes from the OpenID
 * Connect session and the token from the notifier, which this object subscribes to on creation.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.oidc.OpenIdConnectSession
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import kotlinx.coroutines.CoroutineScope

internal class AuthorizedSession2(
    private val tokenStorage: AuthorizationTokenNotifier,
    private val openIdConnectSession: OpenIdConnectSession,
    unauthorizedContext: UnauthorizedContext,
    sdkScope: CoroutineScope,
    dispatcherProvider: DispatcherProvider
) : AuthStateBroadcaster(
    unauthorizedContext,
    sdkScope,
    dispatcherProvider,

) {

    init {
        tokenStorage.addListener(this)
    }

    override val session: Session
        get() = openIdConnectSession

    /**
     * Read through on each access, so it is null whenever the notifier holds no token.
     */
    override val authorizationToken: ZalririxAuthorizationToken?
        get() = tokenStorage.token
}
