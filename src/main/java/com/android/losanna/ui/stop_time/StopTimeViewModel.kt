package com.android.losanna.ui.stop_time

import androidx.lifecycle.MutableLiveData
import com.android.losanna.ui.favorites.view_models.ParentViewModel

/**
 * Adds two boolean LiveData flags, both starting false, to ParentViewModel.
 */
class StopTimeViewModel : ParentViewModel() {
    val isFavoriteListUpdated = MutableLiveData(false)
    val checkLoginStatus = MutableLiveData(false)
}
