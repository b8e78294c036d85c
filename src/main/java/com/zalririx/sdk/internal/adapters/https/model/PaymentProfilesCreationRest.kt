/*
 * Serializable request body pairing a profile name with a set of unique tags.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentProfilesCreationRest(
    val name: String,
    val tags: Set<String>,
)
