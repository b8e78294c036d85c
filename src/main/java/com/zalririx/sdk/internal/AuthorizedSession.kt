/*
 * Exposes the current authorization token by reading it from the token notifier, and registers
 * itself with that notifier as a listener as soon as it is constructed.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import kotlinx.coroutines.CoroutineScope

internal class AuthorizedSession(
    private val tokenStorage: AuthorizationTokenNotifier,
    override val session: SessionImpl,
    unauthorizedContext: UnauthorizedContext,
    sdkScope: CoroutineScope,
    dispatcherProvider: DispatcherProvider,
) : AuthStateBroadcaster(unauthorizedContext, sdkScope, dispatcherProvider) {

    init {
        tokenStorage.addListener(this)
    }

    /**
     * This is read through on every access and never cached, so it always follows the storage's
     * current value, including null.
     */
    override val authorizationToken: ZalririxAuthorizationToken?
        get() = tokenStorage.token
}
