package com.zalririx.sdk.api.oidc

/**
 * Hint naming an identity provider
 *
 * @property value is the identity provider id
 */
data class IdPHint(val value: String) {
    init {
        // Empty or whitespace-only ids throw IllegalArgumentException at construction.
        require(value.isNotBlank()) { "idPHint must not be blank: '$value'" }
    }
}
