/*
 * Serializable inline wrapper that exposes a string through the UserClientOption interface's
 * value() method.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.UserClientOption
import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
internal value class UserClientOptionRest(val value: String) : UserClientOption {
    override fun value(): String = value
}
