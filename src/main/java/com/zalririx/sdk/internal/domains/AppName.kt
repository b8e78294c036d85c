/*
 * Wraps an application name that must pass the not-blank check in of, the only way to build one.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.ArgumentValidator

data class AppName private constructor(val value: String) {
    companion object {
        fun of(appName: String): AppName {
            ArgumentValidator.requireNotBlank(appName)
            return AppName(appName)
        }
    }
}
