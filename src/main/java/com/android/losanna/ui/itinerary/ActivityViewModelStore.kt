/*
 * Returns the host activity's ViewModelStore, so ViewModels outlive the fragment.
 */
package com.android.losanna.ui.itinerary

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // requireActivity throws if called while detached.
        return fragment.requireActivity().viewModelStore
    }
}
