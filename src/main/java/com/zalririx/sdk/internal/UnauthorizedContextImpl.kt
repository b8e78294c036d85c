/*
 * Offers the entry points for signing in without an existing session, handing each method's inputs
 * to an authenticator along with the shared device id, user creation API and token notifier.
 * OpenID Connect goes to a validator held by this class. RMV Smart and SwissPass each get a fresh
 * authenticator object per call, while SMS returns its authenticator to the caller.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenValidationListener
import com.zalririx.sdk.api.services.authentication.RmvSmartAuthenticator
import com.zalririx.sdk.api.services.authentication.RmvSmartToken
import com.zalririx.sdk.api.services.authentication.SmsAuthenticator
import com.zalririx.sdk.api.services.authentication.SwissPassAuthenticator
import com.zalririx.sdk.api.services.authentication.SwissPassToken
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext

internal class UnauthorizedContextImpl(
    private val anonymousHttpAdapter: UserCreationApi,
    private val deviceId: String,
    private val tokenStorage: AuthorizationTokenNotifier,
    private val openIdConnectAuthenticator: SubjectTokenValidator,
) : UnauthorizedContext {

    override fun authenticateWithOpenIdConnect(
        subjectToken: SubjectToken,
        tokenValidationListener: TokenValidationListener
    ) {
        // The device id is added here, so callers supply only the token and the listener.
        openIdConnectAuthenticator.validate(subjectToken, deviceId, tokenValidationListener)
    }

    override fun authenticateWithRmvSmart(
        rmvSmartToken: RmvSmartToken,
        language: Language,
        listener: RmvSmartAuthenticator.Listener
    ) {
        // The new instance is neither stored nor returned, so this method gives the caller nothing
        // back directly.
        RmvSmartAuthenticatorImpl(
            rmvSmartToken,
            language,
            listener,
            anonymousHttpAdapter,
            deviceId,
            tokenStorage
        )
    }

    override fun authenticateWithSwissPass(
        swissPassToken: SwissPassToken,
        language: Language,
        listener: SwissPassAuthenticator.Listener
    ) {
        SwissPassAuthenticatorImpl(
            swissPassToken,
            language,
            listener,
            anonymousHttpAdapter,
            deviceId,
            tokenStorage
        )
    }

    override fun getSmsAuthenticator(
        phoneNumber: SmsAuthenticator.PhoneNumber,
        language: Language,
        listener: SmsAuthenticator.Listener
    ): SmsAuthenticator {
        // Unlike the other two flows, the instance is returned for the caller to drive; language
        // goes last here, and the fixed true has a meaning defined by SmsAuthenticatorImpl.
        return SmsAuthenticatorImpl(
            phoneNumber,
            listener,
            anonymousHttpAdapter,
            deviceId,
            tokenStorage,
            true,
            language
        )
    }

}
