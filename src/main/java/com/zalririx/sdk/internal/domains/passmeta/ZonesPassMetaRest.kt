/*
 * A serializable ZonesPassMeta variant, named zones, that holds its list of ZoneRest values as
 * serialized data.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.ZonesPassMeta
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.internal.domains.pass.zone.ZoneRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zones")
internal data class ZonesPassMetaRest(val zones: List<ZoneRest>) : ZonesPassMeta {
    /**
     * Returns the stored list itself, seen through the read-only List<Zone> type, without copying.
     */
    override fun zones(): List<Zone> {
        return zones
    }
}
