/*
 * Decodes a Swiss pass record and returns its class level, optional tariff id and CKM number
 * through the SwissPassInfo getters, unchanged.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.SwissPassInfo
import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("swissPass")
internal data class SwissPassInfoRest(
    @SerialName("classLevel")
    val classLevel: ClassLevel,
    @SerialName("tariffId")
    val tariffId: String?,
    @SerialName("ckmNumber")
    val ckmNumber: CkmNumber,
) : SwissPassInfo {

    override fun classLevel(): ClassLevel = classLevel

    override fun tariffId(): String? = tariffId

    override fun ckmNumber(): CkmNumber = ckmNumber
}
