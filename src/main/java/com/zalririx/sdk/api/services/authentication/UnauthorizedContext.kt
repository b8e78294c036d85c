/*
 * Offers four ways to sign in: OpenID Connect with a subject token, RMV smart and SwissPass tokens
 * with a language, and SMS by phone number. The first three return nothing and report through
 * their listener, while the SMS one takes a listener and also returns an SmsAuthenticator.
 */
package com.zalririx.sdk.api.services.authentication

import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenValidationListener

/**
 * The ways to sign in, handed out by AuthState.Unauthorized. Each outcome reaches its listener.
 */
interface UnauthorizedContext {
    fun authenticateWithOpenIdConnect(
        subjectToken: SubjectToken,
        tokenValidationListener: TokenValidationListener
    )

    fun authenticateWithRmvSmart(
        rmvSmartToken: RmvSmartToken,
        language: Language,
        listener: RmvSmartAuthenticator.Listener
    )

    fun authenticateWithSwissPass(
        swissPassToken: SwissPassToken,
        language: Language,
        listener: SwissPassAuthenticator.Listener
    )

    fun getSmsAuthenticator(
        phoneNumber: SmsAuthenticator.PhoneNumber,
        language: Language,
        listener: SmsAuthenticator.Listener
    ): SmsAuthenticator
}
