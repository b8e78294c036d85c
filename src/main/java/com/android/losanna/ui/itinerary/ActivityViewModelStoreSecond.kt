/*
 * Returns the host activity's ViewModelStore, so stored ViewModels outlive the fragment.
 */
package com.android.losanna.ui.itinerary

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreSecond(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // requireActivity throws while detached.
        return fragment.requireActivity().viewModelStore
    }
}
