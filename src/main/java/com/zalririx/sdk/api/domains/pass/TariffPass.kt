package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * A complete TariffPass entity, including metadata.
 *
 * @param id the unique pass identifier
 * @param tariffId The identifier of the tariff this pass is associated with
 * @param classLevel the generic compartment class for this pass
 * @param validFrom The time describing the start of validity, if any.
 * @param validTo The time describing the end of validity, if any.
 * @param createdAt the creation timestamp of this [Pass], if known.
 */
data class TariffPass(
    val id: String?,
    val tariffId: TariffId,
    val classLevel: ClassLevel?,
    val validFrom: Instant?,
    val validTo: Instant?,
    val createdAt: Instant?,
) : Pass {
    override fun id(): String? = id

    override fun tariffId(): TariffId = tariffId

    override fun classLevel(): ClassLevel? = classLevel

    override fun validFrom(): Instant? = validFrom

    override fun validTo(): Instant? = validTo

    override fun createdAt(): Instant? = createdAt

    companion object {
        /**
         * A new pass has no id or creation time yet; unlike SwissPass and VvvCardPass, the caller
         * chooses the tariff and the class level.
         */
        fun create(
            tariffId: TariffId,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?
        ): TariffPass = ofInternal(null, tariffId, classLevel, validFrom, validTo, null)

        /**
         * Passes every value through unchanged, so the tariff id is whatever the caller supplies;
         * nothing checks it against SWISS_PASS_TARIFF_ID or T_AT_VVV.
         */
        fun ofInternal(
            id: String?,
            tariffId: TariffId,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            createdAt: Instant?,
        ): TariffPass = TariffPass(id, tariffId, classLevel, validFrom, validTo, createdAt)
    }
}
