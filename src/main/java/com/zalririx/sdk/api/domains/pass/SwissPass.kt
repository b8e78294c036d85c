package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * A complete SwissPass entity, including metadata.
 *
 * @param id the unique Swiss Pass identifier
 * @param tariffId The Swiss Pass specific tariff id
 * @param classLevel the generic class level for this pass
 * @param validFrom The time describing the start of validity, if any.
 * @param validTo The time describing the end of validity, if any.
 * @param createdAt the creation timestamp of this [Pass], if known.
 * @param ckmNumber the CKM number identifying this pass.
 * @param travelcards the travelcards attached to this pass.
 */
data class SwissPass(
    val id: String?,
    val tariffId: TariffId,
    val classLevel: ClassLevel?,
    val validFrom: Instant?,
    val validTo: Instant?,
    val createdAt: Instant?,
    val ckmNumber: CkmNumber?,
    val travelcards: List<SwissPassTravelcard>?,
) : Pass {
    override fun id(): String? = id

    override fun tariffId(): TariffId = tariffId

    override fun classLevel(): ClassLevel? = classLevel

    override fun validFrom(): Instant? = validFrom

    override fun validTo(): Instant? = validTo

    override fun createdAt(): Instant? = createdAt

    fun ckmNumber(): CkmNumber? = ckmNumber

    fun travelcards(): List<SwissPassTravelcard>? = travelcards

    companion object {
        /**
         * Every SwissPass built through ofInternal carries this tariff id; callers cannot pass a
         * different one.
         */
        const val SWISS_PASS_TARIFF_ID = "T-CH-swisspass"

        /**
         * A new pass has no id, no validity window and no creation time yet; travelcards start as
         * an empty list rather than null, and the class defaults to second.
         */
        fun create(ckmNumber: CkmNumber?): SwissPass = ofInternal(
            null,
            ckmNumber,
            emptyList(),
            ClassLevel.SECOND,
            null,
            null,
            null
        )

        /**
         * Argument order differs from the constructor: ckmNumber and travelcards come right after
         * id. The tariff id is always fixed, never taken from input.
         */
        fun ofInternal(
            id: String?,
            ckmNumber: CkmNumber?,
            travelcards: List<SwissPassTravelcard>?,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            createdAt: Instant?
        ): SwissPass =
            SwissPass(
                id,
                TariffId.create(SWISS_PASS_TARIFF_ID),
                classLevel,
                validFrom,
                validTo,
                createdAt,
                ckmNumber,
                travelcards,
            )
    }
}
