/*
 * Lists the reasons a checkout event can carry. Each constant is encoded under its camelCase
 * serial name, not its Kotlin constant name, so renaming a constant leaves the encoded form
 * unchanged.
 */
package com.zalririx.sdk.internal.domains.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class CheckoutReason {
    @SerialName("backendAutoClose")
    BACKEND_AUTO_CLOSE,

    @SerialName("backendZombieClose")
    BACKEND_ZOMBIE_CLOSE,

    @SerialName("beOut")
    BE_OUT,

    @SerialName("trackingIdle")
    TRACKING_IDLE,

    @SerialName("userAction")
    USER_ACTION,

    @SerialName("closedElsewhere")
    CLOSED_ELSEWHERE;
}
