/*
 * Singleton PassRest used for a pass whose type is not recognised, with every shown field null
 * except a fixed tariff id.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.Serializable

@Serializable
internal object UnknownPassTypeRest : PassRest {
    override val id: String? = null

    override val classLevel: ClassLevel? = null

    /**
     * This is the only non-null value, so readers of tariffId get a fixed marker rather than null.
     */
    override val tariffId: TariffId = TariffId.create("unrecognised-type")

    override val validFrom: Instant? = null

    override val validTo: Instant? = null

    override val createdAt: Instant? = null
}
