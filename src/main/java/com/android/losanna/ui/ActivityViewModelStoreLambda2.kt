/*
 * Returns the hosting activity's ViewModelStore when invoked, so view models are shared with the
 * activity rather than kept per fragment.
 */
package com.android.losanna.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreLambda2(private val owner: Fragment) :
    Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = owner.requireActivity().viewModelStore
}
