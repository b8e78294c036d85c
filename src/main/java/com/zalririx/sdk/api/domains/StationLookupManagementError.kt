package com.zalririx.sdk.api.domains

/**
 * Sealed, so a when over these errors can be exhaustive without else.
 */
sealed interface StationLookupManagementError {
    /**
     * Error indicating, that access to stations catalogue
     * is not available while tracking is on.
     */
    data object StationLookupProhibitedDuringTracking: StationLookupManagementError
}
