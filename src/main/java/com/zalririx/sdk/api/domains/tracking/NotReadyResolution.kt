package com.zalririx.sdk.api.domains.tracking

/**
 * An action that can end one of the NOT_READY reasons.
 */
sealed class NotReadyResolution {
    /**
     * Closes the tracker that runs on another device; the callback gets whether it was closed.
     */
    abstract class CloseTracker : NotReadyResolution() {
        abstract operator fun invoke(callback: ((Boolean) -> Unit)?)
    }
}
