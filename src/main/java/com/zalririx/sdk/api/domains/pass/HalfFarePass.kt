/*
 * Holds a half-fare pass as immutable Pass data with a nullable id, class level, validity bounds
 * and creation time. create fixes the class to FIRST and leaves id and createdAt null, while
 * ofInternal accepts every field, including a null class level.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

data class HalfFarePass(
    val id: String?,
    val tariffId: TariffId,
    val classLevel: ClassLevel?,
    val validFrom: Instant?,
    val validTo: Instant?,
    val createdAt: Instant?
) : Pass {
    override fun id(): String? = id
    override fun tariffId(): TariffId = tariffId
    override fun classLevel(): ClassLevel? = classLevel
    override fun validFrom(): Instant? = validFrom
    override fun validTo(): Instant? = validTo
    override fun createdAt(): Instant? = createdAt

    companion object {
        fun create(
            tariffId: TariffId,
            validFrom: Instant?,
            validTo: Instant?
        ): HalfFarePass {
            // Example: create(t, from, to) yields HalfFarePass(null, t, FIRST, from, to, null).
            return ofInternal(null, tariffId, validFrom, validTo, null, ClassLevel.FIRST)
        }

        fun ofInternal(
            id: String?,
            tariffId: TariffId,
            validFrom: Instant?,
            validTo: Instant?,
            createdAt: Instant?,
            classLevel: ClassLevel?,
        ): HalfFarePass {
            return HalfFarePass(id, tariffId, classLevel, validFrom, validTo, createdAt)
        }
    }
}
