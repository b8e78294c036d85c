/*
 * Hands the success callback just the parsed body of a Retrofit response, which is null when
 * Retrofit produced none.
 */
package com.android.losanna.networking

import com.android.losanna.model.lines.LineInformationResp
import retrofit2.Response

internal class LineInformationBodyHandler(
    private val onSuccess: (LineInformationResp?) -> Unit
) : (Response<LineInformationResp>) -> Unit {
    override fun invoke(response: Response<LineInformationResp>) {
        onSuccess(response.body())
    }
}
