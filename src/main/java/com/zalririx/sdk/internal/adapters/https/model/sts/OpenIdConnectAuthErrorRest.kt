/*
 * Holds an OpenID Connect error body with its error_description and error_hint keys, and builds
 * one from a thrown exception so that local failures have the same shape as server errors.
 */
package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import java.io.IOException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OpenIdConnectAuthErrorRest(
    val error: String,
    @SerialName("error_description")
    val description: String,
    @SerialName("error_hint")
    val hint: String?
) {
    companion object {
        /**
         * An IOException or any subclass maps to NETWORK_ERROR, and any other throwable maps to
         * UNKNOWN_ERROR.
         */
        private fun toErrorType(throwable: Throwable) = when (throwable) {
            is IOException -> OpenIdConnectAuthError.Type.NETWORK_ERROR
            else -> OpenIdConnectAuthError.Type.UNKNOWN_ERROR
        }

        fun of(throwable: Throwable) = OpenIdConnectAuthErrorRest(
            error = toErrorType(throwable).rawValue,
            description = "Error: ${throwable.message}",
            hint = null,
        )
    }
}
