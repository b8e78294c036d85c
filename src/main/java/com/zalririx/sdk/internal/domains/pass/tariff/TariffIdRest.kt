/*
 * Wraps a tariff id string as a JVM inline value class that rejects blank values.
 */
package com.zalririx.sdk.internal.domains.pass.tariff

import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class TariffIdRest(val value: String) : TariffId {
    /**
     * Any construction with an empty or whitespace-only id, such as "  ", throws
     * IllegalArgumentException.
     */
    init {
        require(value.isNotBlank()) { "tariffId must not be blank: '$value'" }
    }

    override fun value(): String = value
}
