/*
 * Serializable NovaTicketData implementation, marked "nova" when serialized polymorphically.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.NovaTicketData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nova")
internal data class NovaTicketDataRest(val data: String?) : NovaTicketData {
    /**
     * Returns the stored value unchanged, so a null payload stays null.
     */
    override fun data(): String? = data
}
