package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

import kotlin.jvm.JvmStatic

/**
 * A zone pass with information about the validity and transportation zones.
 * Zone passes entitle the user to use the public transportation system within one of the defined zones.
 *
 * If the transportation requires user to travel inside the entitled geographical areas/zones (as defined
 * by the [Tariff]), the pass enables only the transportation which begins and ends within one of the
 * included zones.
 *
 * Optional users class (see [ZonePass.classLevel]) must be used in User onboarding, if the pass defines it.
 */
data class ZonePass(

    val id: String?,

    /**
     * Tariff ID for the zone pass to be used
     */
    val tariffId: TariffId,
    /**
     * Makes user eligible for specific class level tariffs.
     *
     * This must (if specified) match the class selected by the user at the sign up/onboarding.
     */
    val classLevel: ClassLevel?,

    /**
     * Must not be specified to buy immediately, in that case the pass validity starts now.
     */
    val validFrom: Instant?,

    /**
     * Must not be specified to have a pass without validity end time
     */
    val validTo: Instant?,

    /**
     * Creation time of the pass, if known.
     */
    val createdAt: Instant?,

    val zoneIds: List<String>?,
) : Pass {

    /**
     * These accessors return the constructor properties unchanged, so the data-class copy() and
     * equality see the same values Pass callers read.
     */
    override fun id(): String? = id

    override fun tariffId(): TariffId = tariffId

    override fun classLevel(): ClassLevel? = classLevel

    override fun validFrom(): Instant? = validFrom

    override fun validTo(): Instant? = validTo

    override fun createdAt(): Instant? = createdAt

    /**
     * Not declared by Pass, so callers need a ZonePass reference to reach the zone IDs.
     */
    fun zoneIds(): List<String>? = zoneIds

    /**
     * create() always leaves id and createdAt null; only ofInternal can set them.
     */
    companion object {
        /**
         * Creates a new ZonePass instance
         */
        @JvmStatic
        fun create(
            tariffId: TariffId,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            zoneIds: List<String>?,
        ): ZonePass = ofInternal(
            id = null,
            tariffId = tariffId,
            classLevel = classLevel,
            validFrom = validFrom,
            validTo = validTo,
            zoneIds = zoneIds,
            createdAt = null,
        )

        /**
         * Sole path that sets id and createdAt; create() delegates here with both null.
         */
        @Suppress("FunctionNaming")
        fun ofInternal(
            id: String?,
            tariffId: TariffId,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            zoneIds: List<String>?,
            createdAt: Instant?,
        ) = ZonePass(
            id = id,
            tariffId = tariffId,
            classLevel = classLevel,
            validFrom = validFrom,
            validTo = validTo,
            createdAt = createdAt,
            zoneIds = zoneIds,
        )
    }
}
