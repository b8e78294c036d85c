/*
 * Returns the hosting activity's default ViewModelProvider.Factory each time it is invoked, so
 * view models are built by the activity's factory.
 */
package com.android.losanna.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryLambda1(private val owner: Fragment) :
    Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    /**
     * requireActivity throws if the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelProvider.Factory = owner.requireActivity().defaultViewModelProviderFactory
}
