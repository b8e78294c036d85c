package com.android.losanna

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.android.losanna.ui.view_models.MainViewModel

/**
 * Base of the screens that show the activity's full-screen loader while they wait for a request.
 */
abstract class BaseTLFragment : Fragment() {

    // Activity-scoped, so it is the instance MainActivity observes to show or hide its loader.
    private val mainViewModel: MainViewModel by activityViewModels()

    fun setLoadingVisibility(visibility: Boolean) {
        mainViewModel.setLoadingVisibility(visibility)
    }
}
