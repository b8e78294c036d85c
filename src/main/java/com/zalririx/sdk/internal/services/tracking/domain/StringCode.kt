/*
 * Carries one short code as AdditionalInfo.StringCode, which kotlinx.serialization names
 * "stringCode" in polymorphic output.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("stringCode")
@Serializable
internal data class StringCode(override val shortCode: String) : AdditionalInfo.StringCode
