/*
 * Serializable ticket data holding an optional short code and optional text rows, exposed through
 * StringCodeTicketData accessor methods.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.StringCodeTicketData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("stringCode")
@Serializable
internal data class StringCodeTicketDataRest(
    @SerialName("shortCode")
    val shortCode: String?,
    @SerialName("rows")
    val rows: List<String>?
) : StringCodeTicketData {
    /**
     * Both accessors return the stored fields as they are, so callers must handle null.
     */
    override fun rows(): List<String>? = rows
    override fun shortCode(): String? = shortCode
}
