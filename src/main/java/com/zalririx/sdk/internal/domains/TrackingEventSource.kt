/*
 * Serializable source of a tracking event; the first four constants use lowercase wire names.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class TrackingEventSource {
    @SerialName("app")
    APP,
    @SerialName("user")
    USER,
    @SerialName("jm")
    JM,
    @SerialName("system")
    SYSTEM,
    UNKNOWN
}
