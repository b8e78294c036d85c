/*
 * Wraps a string as a Tag; as a serializable inline class it encodes as the bare string.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Tag
import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class TagRest(val value: String) : Tag {
    override fun value() = value
}
