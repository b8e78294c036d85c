/*
 * Returns the ViewModelStore of the owner produced at call time; any other result throws
 * ClassCastException.
 */
package com.android.losanna.ui.itinerary

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStore(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
