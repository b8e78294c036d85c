package com.android.losanna.networking

import com.android.losanna.model.message.GeneralMessages
import retrofit2.Response

/**
 * Callback to transform http response to a domain object
 */
internal class GetGeneralMessagesResponseHandler(
    private val onSuccess: (messages: GeneralMessages?)->Unit
): (Response<GeneralMessages>) -> Unit {
    override fun invoke(response: Response<GeneralMessages>) {
        // A null body, e.g. from a 204 response, still reaches onSuccess as null.
        onSuccess(response.body())
    }
}
