package com.zalririx.sdk.api.services.beout

import com.zalririx.sdk.api.domains.Instant

/**
 * State transitions:
 *   NotPlanned -> Planned: when a BeOut is scheduled.
 *   Planned -> NotPlanned: when the BeOut is performed or aborted.
 */
sealed class BeOutState {
    /**
     * No BeOut is planned at this moment.
     */
    object NotPlanned : BeOutState()

    /**
     * A BeOut is planned at this moment and will be auto-performed at the specified time.
     *
     * @param at timepoint when the planned BeOut will be triggered automatically.
     * @param abort cancels the planned BeOut.
     */
    data class Planned(val at: Instant, val abort: () -> Unit) : BeOutState()
}
