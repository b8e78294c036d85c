/*
 * Two class levels, each serialized and printed as its digit string.
 */
package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ClassLevel(
    val stringValue: String
) {
    @SerialName("1")
    FIRST("1"),

    @SerialName("2")
    SECOND("2");

    /**
     * Printing yields "1" or "2", not FIRST or SECOND.
     */
    override fun toString(): String = stringValue
}
