/*
 * Holds zone-based pass info that kotlinx.serialization decodes, with a class level, optional
 * tariff fields and an optional zone list. The ZonePassInfo accessors return these fields as they
 * are, and zone IDs are worked out from the zone list.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.ZonePassInfo
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.ClassLevel

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("zones")
@Serializable
internal data class ZonePassInfoRest(
    val classLevel: ClassLevel,
    val tariffId: String?,
    val tariffName: String?,
    val zones: List<@Contextual Zone>?,
) : ZonePassInfo {

    override fun zones(): List<Zone>? = zones

    override fun classLevel(): ClassLevel = classLevel

    override fun tariffId(): String? = tariffId

    override fun tariffName(): String? = tariffName

    /**
     * Returns null when zones is null. Otherwise it returns one id per zone in list order, so an
     * empty list gives an empty list.
     */
    override fun zoneIds(): List<String>? = zones?.map { it.id() }
}
