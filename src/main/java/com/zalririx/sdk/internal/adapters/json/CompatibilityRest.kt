/*
 * Holds a client-compatibility status, read through a custom serializer, and maps it to
 * journey-tracking results.
 */
package com.zalririx.sdk.internal.adapters.json

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.CompatibilitySerializer
import kotlinx.serialization.Serializable

@Serializable(with = CompatibilitySerializer::class)
internal enum class CompatibilityRest {
    LATEST,
    OLD,
    UNSUPPORTED,
    UNKNOWN,
    ERROR,
    ;

    /**
     * Only UNSUPPORTED gives a reason, EXPIRED_CLIENT. Because the when is exhaustive, a new
     * constant fails compilation until it is mapped here.
     */
    fun toNotReadyReason(): JourneyTracking.NotReadyReason? {
        return when (this) {
            UNSUPPORTED -> JourneyTracking.NotReadyReason.EXPIRED_CLIENT
            LATEST -> null
            OLD -> null
            UNKNOWN -> null
            ERROR -> null
        }
    }
}

/**
 * Only OLD gives OldClient, so no status yields both a reason and a warning.
 */
internal fun CompatibilityRest.toWarning(): JourneyTracking.Warning? = when (this) {
    CompatibilityRest.OLD -> JourneyTracking.Warning.OldClient
    CompatibilityRest.LATEST -> null
    CompatibilityRest.UNSUPPORTED -> null
    CompatibilityRest.UNKNOWN -> null
    CompatibilityRest.ERROR -> null
}
