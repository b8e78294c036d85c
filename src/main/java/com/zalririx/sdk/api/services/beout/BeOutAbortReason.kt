package com.zalririx.sdk.api.services.beout

/**
 * Carried by BeOutTransition.Aborted to tell which side cancelled a scheduled BeOut.
 */
enum class BeOutAbortReason {
    /**
     * Scheduled BeOut is aborted by the user.
     */
    userInitiated,

    /**
     * Scheduled BeOut is aborted by the SDK.
     */
    systemInitiated,
}
