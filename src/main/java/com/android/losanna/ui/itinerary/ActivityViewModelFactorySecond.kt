/*
 * Gives a fragment the default ViewModel factory of its host activity, so ViewModels are built in
 * activity scope.
 */
package com.android.losanna.ui.itinerary

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactorySecond(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws when the fragment is not attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
