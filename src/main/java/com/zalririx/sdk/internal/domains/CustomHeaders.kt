/*
 * Serializable wrapper for a header-name-to-value map that defaults to empty when the field is
 * absent.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.Serializable

@Serializable
internal data class CustomHeaders(
    val customHeaders: Map<String, String> = emptyMap(),
)
