/*
 * Holds the JSON fields of a generic pass and hands them out through the GenericPassInfo
 * accessors, each of which returns its decoded property unchanged.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.GenericPassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name "generic" is the value kotlinx.serialization matches when this type
 * is decoded polymorphically.
 */
@Serializable
@SerialName("generic")
internal data class GenericPassInfoRest(
    @SerialName("classLevel") val classLevel: ClassLevel,
    @SerialName("tariffId") val tariffId: String?,
    @SerialName("metaId") val metaId: String,
    @SerialName("displayName") val displayName: String,
) : GenericPassInfo {
    override fun classLevel(): ClassLevel = classLevel

    override fun displayName(): String = displayName

    override fun metaId(): String = metaId

    override fun tariffId(): String? = tariffId
}
