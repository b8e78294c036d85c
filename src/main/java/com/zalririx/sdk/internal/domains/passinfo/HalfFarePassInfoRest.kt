/*
 * Holds the JSON fields of a half-fare pass, which has only a class level and an optional tariff,
 * and hands them out through the HalfFarePassInfo accessors.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.HalfFarePassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("halfFare")
internal data class HalfFarePassInfoRest(
    @SerialName("classLevel") val classLevel: ClassLevel,
    @SerialName("tariffId") val tariffId: String?,
) : HalfFarePassInfo {
    override fun classLevel(): ClassLevel = classLevel

    override fun tariffId(): String? = tariffId
}
