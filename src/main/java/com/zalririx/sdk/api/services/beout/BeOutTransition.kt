package com.zalririx.sdk.api.services.beout

/**
 * Possible transitions between BeOut states.
 */
sealed class BeOutTransition {
    /** A BeOut has been scheduled. */
    data class Scheduled(override val targetState: BeOutState.Planned) : BeOutTransition()

    /** A scheduled BeOut has been aborted; the reason tells who initiated it. */
    data class Aborted(override val targetState: BeOutState.NotPlanned, val reason: BeOutAbortReason) : BeOutTransition()

    /** A scheduled BeOut has been performed. */
    data class Performed(override val targetState: BeOutState.NotPlanned) : BeOutTransition()

    /**
     * Subclasses narrow this type: only Scheduled ends in Planned, while Aborted and Performed
     * both end in NotPlanned, as BeOutState describes.
     */
    abstract val targetState: BeOutState
}
