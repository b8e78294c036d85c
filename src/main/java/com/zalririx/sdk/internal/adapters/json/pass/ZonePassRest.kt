/*
 * Wire form of a zone pass, chosen by the "zones" discriminator. It carries the common PassRest
 * fields plus zoneIds, a list of zone id strings that may be null. The dates are parsed with
 * InstantSerializer.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.InstantSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zones")
internal data class ZonePassRest(
    val zoneIds: List<String>?,
    override val id: String?,
    @Contextual override val tariffId: TariffId,
    override val classLevel: ClassLevel?,
    @Serializable(with = InstantSerializer::class) override val validFrom: Instant?,
    @Serializable(with = InstantSerializer::class) override val validTo: Instant?,
    @Serializable(with = InstantSerializer::class) override val createdAt: Instant?,
) : PassRest
