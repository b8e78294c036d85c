/*
 * Serializable half-fare pass metadata as a singleton object with no fields, known only by its
 * "halfFare" serial name.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.HalfFarePassMeta

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("halfFare")
@Serializable
internal object HalfFarePassMetaRest : HalfFarePassMeta
