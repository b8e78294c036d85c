/*
 * Fixed set of stop entry kinds: fixed stop, nearest stop, or add-stop entry.
 */
package com.android.losanna.storing

enum class TableauDepartsStopType() {
    FIXED_STOP,
    NEAREST_STOP,
    ADD_STOP
}
