/*
 * A single stateless AdditionalInfo.Empty instance, serialized under the name "empty".
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("empty")
internal object Empty : AdditionalInfo.Empty
