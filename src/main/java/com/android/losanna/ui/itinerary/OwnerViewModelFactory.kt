/*
 * Chooses a ViewModel factory for an owner fetched on each call: that owner's default factory when
 * it offers one, else the fragment's.
 */
package com.android.losanna.ui.itinerary

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

internal class OwnerViewModelFactory(
    private val ownerProducer: () -> Any,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val ownerProducerResult = ownerProducer()
        // An owner that isn't HasDefaultViewModelProviderFactory, such as a plain object, falls
        // back to the fragment.
        return (ownerProducerResult as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
