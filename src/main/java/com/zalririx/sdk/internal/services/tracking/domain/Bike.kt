/*
 * Serializable implementation of Traveller.Bike holding an id, passes and an extra-check flag,
 * with the passes list encoded by PassInfoListSerializer.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.PassInfoListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "bike" is this class's serial name, which polymorphic encoding uses to tell it apart.
 */
@SerialName("bike")
@Serializable
data class Bike(
    override val id: String,
    @Serializable(with = PassInfoListSerializer::class)
    override val passes: List<PassInfo>,
    override val requiresAdditionalCheck: Boolean
): Traveller.Bike
