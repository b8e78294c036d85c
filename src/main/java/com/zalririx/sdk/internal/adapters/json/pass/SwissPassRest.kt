package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.SwissPass
import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.InstantSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A SwissPass is sent with its CKM number only; the server returns it with the travelcards it
 * holds. Its tariff is always the SwissPass tariff.
 */
@Serializable
@SerialName("swissPass")
internal data class SwissPassRest(
    val ckmNumber: CkmNumber?,
    override val id: String?,
    override val classLevel: ClassLevel?,
    @Serializable(with = InstantSerializer::class) override val validFrom: Instant?,
    @Serializable(with = InstantSerializer::class) override val validTo: Instant?,
    @Serializable(with = InstantSerializer::class) override val createdAt: Instant?,
    val travelcards: List<SwissPassTravelcard>? = null,
    @Contextual override val tariffId: TariffId = TariffId.create(SwissPass.SWISS_PASS_TARIFF_ID),
) : PassRest
