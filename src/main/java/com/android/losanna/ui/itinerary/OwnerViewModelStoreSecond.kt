/*
 * Returns the ViewModelStore of the owner produced when called; any non-owner result throws
 * ClassCastException.
 */
package com.android.losanna.ui.itinerary

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreSecond(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
