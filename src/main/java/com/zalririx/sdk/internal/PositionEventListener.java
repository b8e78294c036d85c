package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.events.PositionEvent;

/**
 * A listener for position events.
 */
public interface PositionEventListener {

    /**
     * Will be called for every new position event.
     * @param event {@link PositionEvent}
     */
    void onPosition(PositionEvent event);

    /**
     * Will be called once the location monitoring is stopped.
     */
    void onStop();

}
