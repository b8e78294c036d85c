/*
 * Wraps any string as an app domain with no checks, always created through of.
 */
package com.zalririx.sdk.internal.domains

data class AppDomain private constructor(val value: String) {
    companion object {
        @JvmStatic
        fun of(appDomain: String): AppDomain = AppDomain(appDomain)
    }
}
