/*
 * Carries an initial token and headers that serialize with a fixed "rotating" type tag, and pushes
 * later replacements at runtime through an unserialized flow that only current collectors receive.
 */
package com.zalririx.sdk.api.http

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class RotatingAuthorizationStyle(val initialTokenAndHeaders: TokenAndHeaders) : AuthorizationStyle {
    /**
     * Without EncodeDefault, the constant "rotating" would be left out of the output because it
     * equals its default.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @EncodeDefault
    override val type: String = "rotating"

    /**
     * With zero replay, values emitted while nobody collects are lost. The single buffer slot with
     * DROP_OLDEST keeps tryEmit from suspending and leaves a slow collector only the newest
     * pending value.
     */
    @Transient
    private val mutableUpdates = MutableSharedFlow<TokenAndHeaders>(
        replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    @Transient
    val updates: SharedFlow<TokenAndHeaders> = mutableUpdates.asSharedFlow()

    fun update(newValue: TokenAndHeaders) {
        mutableUpdates.tryEmit(newValue)
    }
}
