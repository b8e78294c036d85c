/*
 * Decodes the time and optional station name of one end of a journey and exposes them through the
 * public TemporalStation interface.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.invoice.TemporalStation
import com.zalririx.sdk.internal.InstantSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class TemporalStationRest(
  @Serializable(with = InstantSerializer::class)
  val at: Instant,
  val stationName: String?,
) : TemporalStation {
  /**
   * Returns the SDK Instant that InstantSerializer decoded for the at field.
   */
  override fun at(): Instant = at
  override fun stationName(): String? = stationName
}
