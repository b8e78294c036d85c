/*
 * Wraps an image identifier string, which serializes as the bare string.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class ImageId(val value: String)
