/*
 * Converts a domain Pass into the matching REST model by checking its runtime subtype and copying
 * its fields into the corresponding Rest constructor. Every branch carries the id, validity window
 * and creation time, plus fields only that subtype has, such as zone ids, a card number or a
 * display name.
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
import com.zalririx.sdk.internal.adapters.json.pass.VvvCardPassRest
import com.zalririx.sdk.internal.adapters.json.pass.ZonePassRest

/**
 * The when below is used as a value with no else branch, so it must cover every subtype of Pass;
 * adding a subtype without a branch here stops the build.
 */
internal object PassMapper {
    /**
     * Lets Java callers use PassMapper.toRest without going through INSTANCE. Most branches pass
     * arguments by position and so depend on each Rest constructor's parameter order; VvvCardPass
     * and SwissPass switch to named arguments after their leading fields, so constructor
     * parameters skipped there, such as tariffId, are not filled from the pass.
     */
    @JvmStatic
    fun toRest(pass: Pass): PassRest =
        when (pass) {
            is ZonePass ->
                ZonePassRest(
                    pass.zoneIds,
                    pass.id,
                    pass.tariffId,
                    pass.classLevel,
                    pass.validFrom,
                    pass.validTo,
                    pass.createdAt,
                )
            is TariffPass ->
                TariffPassRest(
                    pass.id,
                    pass.tariffId,
                    pass.classLevel,
                    pass.validFrom,
                    pass.validTo,
                    pass.createdAt,
                )
            is VvvCardPass ->
                VvvCardPassRest(
                    pass.number,
                    pass.dominoNames,
                    pass.userImageId,
                    pass.id,
                    validFrom = pass.validFrom,
                    validTo = pass.validTo,
                    createdAt = pass.createdAt,
                )
            is GenericPass ->
                GenericPassRest(
                    id = pass.id,
                    tariffId = pass.tariffId,
                    classLevel = pass.classLevel,
                    validFrom = pass.validFrom,
                    validTo = pass.validTo,
                    createdAt = pass.createdAt,
                    metaId = pass.metaId,
                    displayName = pass.displayName,
                )
            is HalfFarePass ->
                HalfFarePassRest(
                    pass.id,
                    pass.tariffId,
                    pass.classLevel,
                    pass.validFrom,
                    pass.validTo,
                    pass.createdAt,
                )
            is SwissPass ->
                SwissPassRest(
                    pass.ckmNumber,
                    id = pass.id,
                    classLevel = pass.classLevel,
                    validFrom = pass.validFrom,
                    validTo = pass.validTo,
                    createdAt = pass.createdAt,
                )
        }
}
