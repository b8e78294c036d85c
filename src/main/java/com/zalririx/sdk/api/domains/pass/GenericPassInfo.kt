/*
 * Describes pass info for a generic tariff with a required display name and meta id. create builds
 * the GenericPassInfoRest implementation, handing over tariffId.value() rather than the TariffId
 * itself.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.domains.passinfo.GenericPassInfoRest

interface GenericPassInfo : PassInfo {
    fun displayName(): String
    fun metaId(): String

    companion object {
        fun create(
            tariffId: TariffId,
            classLevel: ClassLevel,
            metaId: String,
            displayName: String
        ): GenericPassInfo {
            return GenericPassInfoRest(
                classLevel, tariffId.value(), metaId, displayName
            )
        }
    }
}
