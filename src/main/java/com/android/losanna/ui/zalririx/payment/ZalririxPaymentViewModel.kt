/*
 * Fetches the payment method list and card-registration redirect URLs through NetworkManager and
 * exposes the latest response of each as read-only LiveData. Failures go to setError from
 * ParentViewModel and leave the previous value in place. LiveData keeps only the most recent
 * value, so each new observer receives it at once.
 */
package com.android.losanna.ui.zalririx.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.losanna.networking.NetworkManager
import com.android.losanna.ui.favorites.view_models.ParentViewModel

class ZalririxPaymentViewModel : ParentViewModel() {

    private val _paymentMethodList = MutableLiveData<PaymentMethods>()
    val paymentMethodList: LiveData<PaymentMethods> = _paymentMethodList

    private val _paymentCardUrl = MutableLiveData<CardUrlResponse>()
    val paymentCardUrl: LiveData<CardUrlResponse> = _paymentCardUrl


    fun getPaymentMethods(access_token: String){
        NetworkManager.getPaymentMethods(
            access_token,
            onSuccess = { paymentMethodsResponse ->
                    _paymentMethodList.value = paymentMethodsResponse
            },
            onError = {
                setError(it)
            }
        )
    }

    fun getPaymentUrl(card: CardUrlRequest) {
        NetworkManager.getPaymentCardUrl(
            card,
            onSuccess = { url ->
                _paymentCardUrl.value = url
            },
            onError = {
                setError(it)
            }
        )
    }
}
