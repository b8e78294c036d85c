/*
 * Loads sales-top data through NetworkManager inside viewModelScope and exposes the result
 * read-only as LiveData. Errors are passed to the parent's setError, and the value is reset to
 * null when the model is cleared.
 */
package com.android.losanna.ui.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.losanna.model.salestop.SalesTop
import com.android.losanna.networking.NetworkManager
import com.android.losanna.ui.favorites.view_models.ParentViewModel
import kotlinx.coroutines.launch

class TicketsViewModel : ParentViewModel() {

    private val _salesTop = MutableLiveData<SalesTop?>()
    val salesTop : LiveData<SalesTop?> get() = _salesTop


    /**
     * size is forwarded unchanged, with null as the default. Each call launches a new coroutine,
     * so overlapping calls are possible, and whichever success callback runs last sets the value.
     */
    fun getSalesTop(size: Int? = null) = viewModelScope.launch {
        NetworkManager.getSalesTop(size,
            onSuccess = { result ->
                _salesTop.value = result
            }, onError = { t ->
                setError(t)
            })
    }

    override fun onCleared() {
        super.onCleared()
        _salesTop.value = null
    }
}
