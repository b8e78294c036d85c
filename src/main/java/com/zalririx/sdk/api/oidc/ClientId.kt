/*
 * Wraps a client id string and rejects blank values when it is constructed.
 */
package com.zalririx.sdk.api.oidc

import kotlinx.serialization.Serializable

@Serializable
data class ClientId(val value: String) {
    init {
        require(value.isNotBlank()) { "clientId must not be blank: '$value'" }
    }
}
