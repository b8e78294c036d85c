/*
 * Holds the login, logout, customer and card-alias state for the login screens as LiveData that is
 * filled by callbacks passed to NetworkManager requests. Every request method except notifyLogin
 * runs inside viewModelScope.launch and returns the resulting Job. Success callbacks write the
 * matching private MutableLiveData, and failures go to setError from ParentViewModel. Observers
 * only see the read-only LiveData views. updateCustomer differs from getCustomer: it reads the
 * access token from UserManagerTL and also writes the fetched customer back there.
 */
package com.android.losanna.login

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.losanna.R
import com.android.losanna.model.login.Alias
import com.android.losanna.model.login.AliasItem
import com.android.losanna.model.login.Customer
import com.android.losanna.model.login.Login
import com.android.losanna.model.login.LogoutResp
import com.android.losanna.networking.NetworkManager
import com.android.losanna.networking.error.TplError
import com.android.losanna.ui.favorites.view_models.ParentViewModel
import com.android.losanna.utils.UserManagerTL
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginViewModel : ParentViewModel() {

    private val _login = MutableLiveData<Login>()
    val login: LiveData<Login>
        get() = _login

    private val _logout = MutableLiveData<LogoutResp>()
    val logout: LiveData<LogoutResp>
        get() = _logout

    private var _customer = MutableLiveData<Customer>()
    val customer: LiveData<Customer>
        get() = _customer

    private val _alias = MutableLiveData<Alias>()
    val alias: LiveData<Alias>
        get() = _alias

    /**
     * Runs outside viewModelScope and only logs the response body or the error description, so it
     * changes no LiveData and reports nothing to setError.
     */
    fun notifyLogin(accessToken: String) {
        NetworkManager.notifyLogin(
            accessToken,
            { Log.d("LoginViewModel", "NOTIFY: ${it?.string()}") },
            { Log.d("LoginViewModel", "ERROR: ${it.description}") }
        )
    }

    fun getLogin(username: String, password: String) =
        viewModelScope.launch {
            NetworkManager.getLogin(
                username,
                password,
                { _login.value = it },
                { setError(it) }
            )
        }

    fun getLogout(refresh_token: String) =
        viewModelScope.launch {
            NetworkManager.getLogout(
                refresh_token,
                { _logout.value = it },
                { setError(it) }
            )
        }

    fun getCustomer(access_token: String, context: Context) =
        viewModelScope.launch {
            NetworkManager.getCustomer(
                access_token,
                context,
                { _customer.value = it },
                { setError(it) }
            )
        }

    fun updateCustomer(context: Context) =
        viewModelScope.launch {
            // If there is no stored user, login info or access token, the safe-call chain yields
            // null and no request is made, so customer keeps its previous value.
            UserManagerTL.getUserTL()?.loginInfo?.access_token?.let {
                NetworkManager.getCustomer(
                    access_token = it,
                    context = context,
                    onSuccess = { customer ->
                        if (customer != null) {
                            _customer.value = customer
                            // Keeps the cached user in UserManagerTL in step with the value that
                            // observers see.
                            UserManagerTL.updateCustomer(customer)
                        } else {
                            // A null result clears customer for observers but leaves the customer
                            // cached in UserManagerTL unchanged.
                            _customer.value = null
                        }
                    },
                    onError = { setError(it) }
                )
            }
        }

    fun getAlias(access_token: String, context: Context) =
        viewModelScope.launch {
            NetworkManager.getAlias(
                access_token,
                context,
                {
                    // A null list posts nothing, so alias keeps its last value and setError is not
                    // called.
                    if (it != null) {
                        // Newest cards first, followed by a placeholder entry for adding a new card
                        _alias.value =
                            Alias().apply {
                                // For example, ids 3, 7, 5 become 7, 5, 3, and then the
                                // placeholder item is appended last, labelled with the NEW_CARD
                                // string and with no expiration year.
                                addAll(
                                    it.sortedByDescending { it.id }
                                        .plusElement(
                                            AliasItem(
                                                card_type = context.getString(R.string.NEW_CARD),
                                                expiration_year = null
                                            )
                                        )
                                )
                            }
                    }
                },
                { setError(it) }
            )
        }
}
