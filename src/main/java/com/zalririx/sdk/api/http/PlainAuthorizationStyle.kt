package com.zalririx.sdk.api.http

import kotlinx.serialization.Serializable

/**
 * Plain authorization style.
 */
@Serializable
data class PlainAuthorizationStyle(override val type: String = "plain") : AuthorizationStyle
