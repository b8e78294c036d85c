/*
 * Holds a pass of any tariff as immutable data behind the Pass accessors, adding a meta id and a
 * display name. Callers build new passes through create, which leaves id and createdAt null, while
 * ofInternal takes every field including those two.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

data class GenericPass(
    val id: String?,
    val tariffId: TariffId,
    val classLevel: ClassLevel?,
    val validFrom: Instant?,
    val validTo: Instant?,
    val createdAt: Instant?,
    val metaId: String?,
    val displayName: String?
) : Pass {

    override fun id(): String? = id
    override fun tariffId(): TariffId = tariffId
    override fun classLevel(): ClassLevel? = classLevel
    override fun validFrom(): Instant? = validFrom
    override fun validTo(): Instant? = validTo
    override fun createdAt(): Instant? = createdAt
    /**
     * Has no override modifier, so it is not part of Pass and is reachable only through a
     * GenericPass reference.
     */
    fun metaId(): String? = metaId
    fun displayName(): String? = displayName

    companion object {

        fun create(
            tariffId: TariffId,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            metaId: String?,
            displayName: String?
        ): GenericPass {
            // Passes null for both id and createdAt, with createdAt as the last argument.
            return ofInternal(null, tariffId, classLevel, validFrom, validTo, metaId, displayName, null)
        }

        fun ofInternal(
            id: String?,
            tariffId: TariffId,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            metaId: String?,
            displayName: String?,
            createdAt: Instant?,
        ): GenericPass {
            // Reorders arguments: ofInternal takes createdAt last, while the constructor takes it
            // before metaId.
            return GenericPass(id, tariffId, classLevel, validFrom, validTo, createdAt, metaId, displayName)
        }
    }

}
