/*
 * Keeps the current warnings and notifies an optional listener on change. Adding or removing
 * assigns a whole new set, which the delegate then compares.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking.Warning

internal class ObservableWarnings(var listener: WarningsListener? = null) {
    fun interface WarningsListener {
        fun onWarningsChanged(warnings: Set<Warning>)
    }

    private var _warnings: Set<Warning> by
        WarningsObservableProperty(
            mutableSetOf(),
            this,
        )

    /**
     * Callers get a copy, not the stored set.
     */
    val warnings: Set<Warning>
        get() = _warnings.toSet()

    fun addWarnings(warnings: Set<Warning>) {
        _warnings = _warnings + warnings
    }

    fun removeWarnings(warnings: Set<Warning>) {
        _warnings = _warnings - warnings
    }
}
