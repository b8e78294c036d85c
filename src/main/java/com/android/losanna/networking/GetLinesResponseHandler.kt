package com.android.losanna.networking

import com.android.losanna.model.lines.GetLinesResp
import retrofit2.Response

/**
 * Callback to transform http response to a domain object
 */
internal class GetLinesResponseHandler(
    private val onSuccess: (resp: GetLinesResp?)->Unit
): (Response<GetLinesResp>) -> Unit {
    override fun invoke(response: Response<GetLinesResp>) {
        // body() can be null, e.g. on 204, and onSuccess still runs.
        onSuccess(response.body())
    }
}
