/*
 * Declares how a tracker's be-out status payload is fetched; the result may be null.
 */
package com.zalririx.sdk.internal.services.beout

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload

internal interface BeOutHttpAdapter {
    suspend fun fetchBeOutStatus(trackerId: String): BeOutNotificationPayload?

    data class BeOutStatus(
        val beOutPlannedTime: Instant
    )
}
