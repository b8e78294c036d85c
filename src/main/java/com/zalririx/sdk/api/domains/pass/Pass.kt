package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * A pass (travelcard, half-fare card, ...) the user has registered. id and createdAt are set by
 * the server.
 */
sealed interface Pass {
    fun id(): String?
    fun tariffId(): TariffId
    fun classLevel(): ClassLevel?
    fun validFrom(): Instant?
    fun validTo(): Instant?
    fun createdAt(): Instant?
}
