/*
 * Decodes a tariff pass record and returns its class level, optional tariff id and tariff name
 * through the TariffPassInfo getters, unchanged.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.TariffPassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tariff")
internal data class TariffPassInfoRest(
    @SerialName("classLevel")
    val classLevel: ClassLevel,
    @SerialName("tariffId")
    val tariffId: String?,
    @SerialName("tariffName")
    val tariffName: String,
) : TariffPassInfo {

    override fun classLevel(): ClassLevel = classLevel

    override fun tariffId(): String? = tariffId

    override fun tariffName(): String = tariffName
}
