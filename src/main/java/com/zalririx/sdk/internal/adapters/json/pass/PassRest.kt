package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * The wire form of a user's pass. Decoded polymorphically by its "type" discriminator through the
 * PassRest entry of the serializers module; an unknown type decodes as [UnknownPassTypeRest].
 */
internal sealed interface PassRest {
    val id: String?
    val tariffId: TariffId
    val classLevel: ClassLevel?
    val validFrom: Instant?
    val validTo: Instant?
    val createdAt: Instant?
}
