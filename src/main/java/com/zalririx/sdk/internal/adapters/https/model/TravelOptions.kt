/*
 * Serializable holder for a single class level in travel options payloads.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.user.ClassLevel

import kotlinx.serialization.Serializable

@Serializable
internal data class TravelOptions(
    val classLevel: ClassLevel
)
