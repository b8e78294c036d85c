/*
 * Implements the position listener with empty bodies, so every event is dropped and the switch
 * callback is never stored or called.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.PositionEvent

internal class NoOpPositionListener : PositionEventListener2 {
    override fun onPositionEvent(
        positionEvent: PositionEvent,
        currentPositionProviderType: LocationSource
    ) {
    }

    override fun setCallback(switchPositionProviderTypeCallback: (LocationSource) -> Unit) {
    }
}
