package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.domains.passinfo.TariffPassInfoRest

/**
 * A TariffPassInfo base class representing a summarized view of a tariff.
 */
interface TariffPassInfo : PassInfo {
    companion object {
        /**
         * Only the raw tariff id string is kept; the REST type takes classLevel first, then the
         * id, then the name.
         */
        fun create(
            tariffId: TariffId,
            tariffName: String,
            classLevel: ClassLevel,
        ): TariffPassInfo = TariffPassInfoRest(classLevel, tariffId.value(), tariffName)
    }

    /**
     * The user-friendly tariff name.
     */
    fun tariffName(): String
}
