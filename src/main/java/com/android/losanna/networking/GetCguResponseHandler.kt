package com.android.losanna.networking

import com.android.losanna.model.cgu.CguResponse
import retrofit2.Response

/**
 * Callback to transform http response to domain object
 */
internal class GetCguResponseHandler(
  private val onSuccess: (cgu: CguResponse)->Unit
): (Response<CguResponse>) -> Unit {
    override fun invoke(response: Response<CguResponse>) {
        // A null body skips onSuccess entirely, so the caller is never notified.
        response.body()?.let { onSuccess(it) }
    }
}
