/*
 * Exposes a string-valued tag whose create factory checks the value with
 * ArgumentValidator.requireNotBlank before wrapping it in TagRest.
 */
package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.ArgumentValidator
import com.zalririx.sdk.internal.domains.TagRest

interface Tag {
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): Tag {
            ArgumentValidator.requireNotBlank(value)
            return TagRest(value)
        }
    }
}
