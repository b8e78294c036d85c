/*
 * Wraps a boolean that reads as true when set and as null, never false, otherwise.
 */
package com.zalririx.sdk.internal

data class AdditionalCommunityFlag(private val userHasAdditionalCommunity: Boolean = false) {
        fun trueOrNull(): Boolean? =
                if (userHasAdditionalCommunity) {
                        true
                } else {
                        null
                }
}
