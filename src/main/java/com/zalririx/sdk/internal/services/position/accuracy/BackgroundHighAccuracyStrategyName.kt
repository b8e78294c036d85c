/*
 * Names background high-accuracy strategies and picks a default by device brand.
 */
package com.zalririx.sdk.internal.services.position.accuracy

import android.os.Build

enum class BackgroundHighAccuracyStrategyName {
    LIMITED,
    DISABLED,
    REPEATING,
    ;

    companion object {
        /**
         * The brand match is exact and case-sensitive, so only HUAWEI gets DISABLED.
         */
        val default: BackgroundHighAccuracyStrategyName = when (Build.BRAND) {
            "HUAWEI" -> DISABLED
            else -> REPEATING
        }
    }
}
