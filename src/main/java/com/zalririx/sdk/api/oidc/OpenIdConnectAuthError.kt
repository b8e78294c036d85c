/*
 * Turns an error parsed from the token service's REST response into a typed error and decides
 * whether it should end the session. fromRest maps the raw error string through Type.of and copies
 * the description and hint unchanged. isCausingLogout then classifies the result, and only network
 * and unknown errors keep the user signed in.
 */
package com.zalririx.sdk.api.oidc

import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAuthErrorRest
import java.util.Locale

data class OpenIdConnectAuthError(
    val type: Type,
    val description: String,
    val hint: String?,
) {

    companion object {

        internal fun fromRest(restError: OpenIdConnectAuthErrorRest): OpenIdConnectAuthError = OpenIdConnectAuthError(
            type = Type.of(restError.error),
            description = restError.description,
            hint = restError.hint,
        )
    }

    enum class Type(val rawValue: String) {
        INVALID_SCOPE("invalid_scope"), // causing sign out
        INVALID_REQUEST("invalid_request"), // causing sign out
        INVALID_CLIENT("invalid_client"), // causing sign out
        INVALID_GRANT("invalid_grant"), // causing sign out
        UNAUTHORIZED_CLIENT("unauthorized_client"), // causing sign out
        UNSUPPORTED_GRANT_TYPE("unsupported_grant_type"), // causing sign out
        USER_BLOCKED("user_blocked"), // causing sign out
        NETWORK_ERROR("network_error"), // but not causing sign out
        UNKNOWN_ERROR("unknown_error"), // but not causing sign out
        ;


        companion object {
            /**
             * Uppercases the raw string to match the enum constant name, so "invalid_grant"
             * becomes INVALID_GRANT; rawValue is not used here, and any unlisted string makes
             * valueOf throw IllegalArgumentException.
             */
            fun of(rawValue: String): Type = Type.valueOf(rawValue.uppercase(Locale.ROOT))
        }
    }

    /**
     * The when has no else branch, so adding a Type will not compile until it is classified here.
     */
    fun isCausingLogout(): Boolean {
        return when (type) {
            Type.INVALID_SCOPE -> true
            Type.INVALID_REQUEST -> true
            Type.INVALID_CLIENT -> true
            Type.INVALID_GRANT -> true
            Type.UNAUTHORIZED_CLIENT -> true
            Type.UNSUPPORTED_GRANT_TYPE -> true
            Type.USER_BLOCKED -> true
            Type.NETWORK_ERROR -> false
            Type.UNKNOWN_ERROR -> false
        }
    }
}
