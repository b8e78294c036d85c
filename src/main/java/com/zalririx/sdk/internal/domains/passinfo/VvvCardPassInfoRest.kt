/*
 * Holds pass info that kotlinx.serialization decodes from JSON under the type name "vvvCard", and
 * returns each decoded field unchanged through the VvvCardPassInfo accessor methods.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.ImageId
import com.zalririx.sdk.api.domains.pass.VvvCardPassInfo
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Internal VvvCardPassInfo DTO which can be used for deserialization of json
 */
@Serializable
@SerialName("vvvCard")
data class VvvCardPassInfoRest(
    @SerialName("classLevel") val classLevel: ClassLevel,
    @SerialName("tariffId") val tariffId: String?,
    override val isMaximo: Boolean,
    @SerialName("zones") val zones: List<@Contextual Zone>,
    @SerialName("userImageId") val userImageId: ImageId?,
) : VvvCardPassInfo {

    override fun classLevel(): ClassLevel = classLevel

    override fun tariffId(): String? = tariffId

    /**
     * Each Zone uses a contextual serializer, so the Json instance's serializers module must
     * provide one for Zone, or decoding fails.
     */
    override fun zones(): List<Zone> = zones

    override fun userImageId(): ImageId? = userImageId
}
