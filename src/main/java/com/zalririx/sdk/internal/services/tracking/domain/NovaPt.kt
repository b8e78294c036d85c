/*
 * Serializable implementation of AdditionalInfo.NovaPt with three non-null strings; in polymorphic
 * output kotlinx.serialization marks it with the "novaPt" discriminator.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("novaPt")
internal data class NovaPt(
    override val fqCode: String,
    override val novaTicketId: String,
    override val originalSystem: String,
) : AdditionalInfo.NovaPt
