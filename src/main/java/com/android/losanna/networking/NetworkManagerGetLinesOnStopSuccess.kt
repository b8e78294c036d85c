/*
 * Unwraps a Retrofit response and hands its body to onSuccess, which must accept null because
 * body() is null for non-2xx responses.
 */
package com.android.losanna.networking

import com.android.losanna.model.lines.LinesOnStopResp
import retrofit2.Response

class NetworkManagerGetLinesOnStopSuccess(
    private val onSuccess: (LinesOnStopResp?) -> Unit
): (Response<LinesOnStopResp>) -> Unit {
    override fun invoke(response: Response<LinesOnStopResp>) {
        onSuccess.invoke(response.body())
    }
}
