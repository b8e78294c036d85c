/*
 * Fetches best prices for an optional request and exposes the outcome through prices as a
 * Resource. Each call first resets the state to loading, and then the network callbacks replace it
 * with a success or an error.
 */
package com.android.losanna.ui.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.losanna.model.prices.request.Prices
import com.android.losanna.model.prices.response.BestPrices
import com.android.losanna.networking.NetworkManager
import com.android.losanna.ui.favorites.view_models.ParentViewModel
import com.android.losanna.utils.Resource
import kotlinx.coroutines.launch

class PricesViewModel : ParentViewModel() {
    private val _prices = MutableLiveData<Resource<BestPrices>>(Resource.Loading())
    val prices: LiveData<Resource<BestPrices>>
        get() = _prices

    fun getPrices(prices: Prices? = null) {
        _prices.value = Resource.Loading()
        viewModelScope.launch {
            NetworkManager.getPrices(
                prices,
                {
                    // A null response body is treated as an error, so observers never receive
                    // Success with a null payload.
                    _prices.value = if (it != null) Resource.Success(it) else Resource.Error()
                },
                {
                    _prices.value =
                        Resource.Error()
                })
        }
    }
}
