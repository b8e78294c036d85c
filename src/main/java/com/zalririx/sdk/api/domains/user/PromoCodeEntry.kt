/*
 * Serializable holder of an optional, possibly null promo code, built through create because the
 * constructor is private.
 */
package com.zalririx.sdk.api.domains.user

import kotlin.jvm.JvmStatic
import kotlinx.serialization.Serializable

@Serializable
public data class PromoCodeEntry private constructor(
    private val promoCode: String?
) {
    public fun promoCode(): String? = promoCode

    public companion object {
        /**
         * JvmStatic lets Java callers write PromoCodeEntry.create without the Companion reference.
         */
        @JvmStatic
        public fun create(promoCode: String?): PromoCodeEntry {
            return PromoCodeEntry(promoCode = promoCode)
        }
    }
}
