/*
 * Adapts a Retrofit response into the success callback, passing only the parsed body, which
 * Retrofit leaves null for non-2xx replies.
 */
package com.android.losanna.networking

import com.android.losanna.model.lines.LinesDiscoveryResp
import retrofit2.Response

internal class LineDiscoveryBodyHandler(
    private val onSuccess: (LinesDiscoveryResp?) -> Unit
) : (Response<LinesDiscoveryResp>) -> Unit {
    override fun invoke(response: Response<LinesDiscoveryResp>) {
        onSuccess(response.body())
    }
}
