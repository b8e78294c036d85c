/*
 * Wraps a fragment as a function that always returns that fragment.
 */
package com.android.losanna.ui.itinerary

import androidx.fragment.app.Fragment

internal class ViewModelFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
