/*
 * Passes the body of a Retrofit Login response to onSuccess, which receives null when no body
 * exists.
 */
package com.android.losanna.networking

import com.android.losanna.model.login.Login
import retrofit2.Response

class NetworkManagerGetLoginSuccess(
    private val onSuccess: (Login?) -> Unit
): (Response<Login>) -> Unit {
    override fun invoke(response: Response<Login>) {
        onSuccess.invoke(response.body())
    }
}
