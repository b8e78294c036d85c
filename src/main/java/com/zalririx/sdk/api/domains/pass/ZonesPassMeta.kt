/*
 * A zone-based pass kind, listing the zones it offers.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.zone.Zone

interface ZonesPassMeta : PassMeta {
    fun zones(): List<Zone>
}
