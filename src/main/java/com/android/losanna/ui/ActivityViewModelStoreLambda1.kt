package com.android.losanna.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

// Supplies the hosting activity's ViewModelStore, so the view models are shared
// with the activity instead of being scoped to the fragment

class ActivityViewModelStoreLambda1(private val owner: Fragment) :
    Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached when this runs.
     */
    override fun invoke(): ViewModelStore = owner.requireActivity().viewModelStore
}
