/*
 * Describes a dog traveller that kotlinx.serialization can encode polymorphically under the
 * discriminator "dog".
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.PassInfoListSerializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The passes list uses the custom PassInfoListSerializer, and petName may be null.
 */
@Serializable
@SerialName("dog")
internal data class Dog(
    override val id: String,
    @Serializable(PassInfoListSerializer::class)
    override val passes: List<PassInfo>,
    override val petName: String?,
    override val requiresAdditionalCheck: Boolean,
): Traveller.Dog
