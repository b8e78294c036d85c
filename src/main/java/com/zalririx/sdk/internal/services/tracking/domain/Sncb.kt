/*
 * Serializable AdditionalInfo.Sncb implementation holding a ticket number and short and long SMS
 * codes, all non-null, marked "sncb" polymorphically.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("sncb")
internal data class Sncb(
    override val ticketNumber: String,
    override val shortSmsCode: String,
    override val longSmsCode: String
) : AdditionalInfo.Sncb
