/*
 * Decodes a zone from the JSON keys id and name and exposes both, unchanged, through the public
 * Zone interface.
 */
package com.zalririx.sdk.internal.domains.pass.zone

import com.zalririx.sdk.api.domains.pass.zone.Zone
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ZoneRest(@SerialName("id") val id: String, @SerialName("name") val name: String) : Zone {
    override fun id(): String = id

    override fun name(): String = name
}
