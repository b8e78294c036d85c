/*
 * Defines a tariff identifier as an interface, and create builds a TariffIdRest from the given
 * string.
 */
package com.zalririx.sdk.api.domains.pass.tariff

import com.zalririx.sdk.internal.domains.pass.tariff.TariffIdRest

interface TariffId {
    fun value(): String

    companion object {
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun create(value: String): TariffId {
            return TariffIdRest(value)
        }
    }
}
