/*
 * Converts REST pass models into public Pass domain objects by calling the matching ofInternal
 * factory for each concrete subtype with its fields. mapPass handles one pass and throws
 * IllegalArgumentException for the unknown type marker. mapPasses filters unknown entries out
 * first, so a list never fails on them.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.GenericPass
import com.zalririx.sdk.api.domains.pass.HalfFarePass
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.pass.SwissPass
import com.zalririx.sdk.api.domains.pass.TariffPass
import com.zalririx.sdk.api.domains.pass.VvvCardPass
import com.zalririx.sdk.api.domains.pass.ZonePass
import com.zalririx.sdk.internal.adapters.json.pass.GenericPassRest
import com.zalririx.sdk.internal.adapters.json.pass.HalfFarePassRest
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.adapters.json.pass.SwissPassRest
import com.zalririx.sdk.internal.adapters.json.pass.TariffPassRest
import com.zalririx.sdk.internal.adapters.json.pass.UnknownPassTypeRest
import com.zalririx.sdk.internal.adapters.json.pass.VvvCardPassRest
import com.zalririx.sdk.internal.adapters.json.pass.ZonePassRest

internal object PassRestMapper {

    /**
     * As an expression body the when must cover every subtype. Argument order differs per factory,
     * e.g. HalfFarePass takes classLevel last and ZonePass puts zoneIds before createdAt. Each
     * call must match its own factory's parameter order.
     */
    @JvmStatic
    fun mapPass(pass: PassRest) =
        when (pass) {
            is GenericPassRest -> GenericPass.ofInternal(
                pass.id,
                pass.tariffId,
                pass.classLevel,
                pass.validFrom,
                pass.validTo,
                pass.metaId,
                pass.displayName,
                pass.createdAt,
            )

            is HalfFarePassRest -> HalfFarePass.ofInternal(
                pass.id,
                pass.tariffId,
                pass.validFrom,
                pass.validTo,
                pass.createdAt,
                pass.classLevel
            )

            is SwissPassRest -> SwissPass.ofInternal(
                pass.id,
                pass.ckmNumber,
                pass.travelcards,
                pass.classLevel,
                pass.validFrom,
                pass.validTo,
                pass.createdAt,
            )

            is TariffPassRest -> TariffPass.ofInternal(
                pass.id,
                pass.tariffId,
                pass.classLevel,
                pass.validFrom,
                pass.validTo,
                pass.createdAt,
            )

            is VvvCardPassRest -> VvvCardPass.ofInternal(
                pass.id,
                pass.number,
                pass.classLevel,
                pass.validFrom,
                pass.validTo,
                pass.createdAt,
                pass.dominoNames,
                pass.userImageId,
            )

            is ZonePassRest -> ZonePass.ofInternal(
                pass.id,
                pass.tariffId,
                pass.classLevel,
                pass.validFrom,
                pass.validTo,
                pass.zoneIds,
                pass.createdAt,
            )

            // Matched by equality with the UnknownPassTypeRest object. It cannot be mapped, so
            // callers must filter it out first, as mapPasses does.
            UnknownPassTypeRest -> throw IllegalArgumentException("Cannot map UnknownPassTypeRest")
        }

    @JvmStatic
    fun mapPasses(passes: List<PassRest>): List<Pass> {
        // Unknown entries are dropped before mapping, e.g. three passes with one unknown give two
        // results in their original order. An empty input gives an empty list.
        return passes.filterNot { it is UnknownPassTypeRest }.map { mapPass(it) }
    }
}
