/*
 * Declares two constants that name journey-watching actions; it carries no data or behaviour.
 */
package com.android.losanna.ui.zalririx.library.main

enum class JourneyWatchingActions {
    PRESENT_ON_DONE,

    PRESENT_JOURNEY_DATA
}
