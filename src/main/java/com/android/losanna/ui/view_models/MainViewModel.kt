/*
 * Holds a single loading-indicator flag that starts false and is exposed to screens as
 * isLoadingVisible.
 */
package com.android.losanna.ui.view_models

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class MainViewModel(application: Application) : AndroidViewModel(application) {

    private val _isLoadingVisible = MutableLiveData<Boolean>()
    val isLoadingVisible: LiveData<Boolean> get() = _isLoadingVisible

    init {
        _isLoadingVisible.value = false
    }

    fun setLoadingVisibility(isVisible: Boolean) {
        // postValue lets callers on any thread update the flag, but a read made right after may
        // still return the old value.
        _isLoadingVisible.postValue(isVisible)
    }
}
