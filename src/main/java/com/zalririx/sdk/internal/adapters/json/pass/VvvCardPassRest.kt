/*
 * Defines the JSON form of a "vvvCard" pass as a kotlinx.serialization data class implementing
 * PassRest, with instants handled by InstantSerializer and tariffId by a contextual serializer.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.ImageId
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.InstantSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under PassRest polymorphism, "vvvCard" is the type discriminator; a missing tariffId or
 * classLevel falls back to T-AT-vvv or SECOND, but an explicit null classLevel stays null.
 */
@SerialName("vvvCard")
@Serializable
internal data class VvvCardPassRest(
    val number: String?,
    val dominoNames: List<String>?,
    val userImageId: ImageId?,
    override val id: String?,
    @Contextual
    override val tariffId: TariffId = TariffId.create("T-AT-vvv"),
    override val classLevel: ClassLevel? = ClassLevel.SECOND,
    @Serializable(with = InstantSerializer::class)
    override val validFrom: Instant?,
    @Serializable(with = InstantSerializer::class)
    override val validTo: Instant?,
    @Serializable(with = InstantSerializer::class)
    override val createdAt: Instant?,
) : PassRest
