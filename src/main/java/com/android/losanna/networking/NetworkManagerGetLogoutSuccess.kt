/*
 * Forwards a Retrofit LogoutResp body to onSuccess, passing null through when the response carries
 * no body.
 */
package com.android.losanna.networking

import com.android.losanna.model.login.LogoutResp
import retrofit2.Response

class NetworkManagerGetLogoutSuccess(
    private val onSuccess: (LogoutResp?) -> Unit
): (Response<LogoutResp>) -> Unit {
    override fun invoke(response: Response<LogoutResp>) {
        onSuccess.invoke(response.body())
    }
}
