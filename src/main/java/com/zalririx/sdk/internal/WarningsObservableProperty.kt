/*
 * Acts as the property delegate for the warnings set: after each assignment it calls the owner's
 * listener with the new set, but only when the new set differs from the old one by set equality.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking.Warning
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class WarningsObservableProperty(
    initialValue: Set<Warning>,
    private val owner: ObservableWarnings,
) : ObservableProperty<Set<Warning>>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Set<Warning>,
        newValue: Set<Warning>,
    ) {
        if (oldValue != newValue) {
            owner.listener?.onWarningsChanged(newValue)
        }
    }
}
