/*
 * Serialization exception carrying a decode failure message and optional cause.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.SerializationException

class DecodeException(message: String, cause: Throwable? = null) :
    SerializationException(message, cause)
