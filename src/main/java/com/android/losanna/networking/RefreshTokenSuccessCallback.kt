/*
 * Takes only access_token from the Login body and passes it on, giving null when the body or the
 * token is absent.
 */
package com.android.losanna.networking

import com.android.losanna.model.login.Login
import retrofit2.Response

internal class RefreshTokenSuccessCallback(
  private val onSuccess: (String?) -> Unit
) : Function1<Response<Login>, Unit> {
  override fun invoke(response: Response<Login>) {
    onSuccess(response.body()?.access_token)
  }
}
