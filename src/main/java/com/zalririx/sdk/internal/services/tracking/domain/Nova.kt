/*
 * Implements AdditionalInfo.Nova as a serializable data class with two nullable string values.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When serialized polymorphically, "nova" is the type discriminator value.
 */
@Serializable
@SerialName("nova")
internal data class Nova(
    override val fqCode: String?,
    override val novaTicketId: String?
) : AdditionalInfo.Nova
