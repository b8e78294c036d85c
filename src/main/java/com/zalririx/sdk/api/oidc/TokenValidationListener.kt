package com.zalririx.sdk.api.oidc

/**
 * Follows the validation of a subject token: onValidating first, then onSuccess or onFailure.
 */
interface TokenValidationListener {
    fun onValidating(subjectToken: SubjectToken)

    fun onSuccess(expirationTime: TokenExpiry)

    fun onFailure(error: OpenIdConnectAuthError)
}
