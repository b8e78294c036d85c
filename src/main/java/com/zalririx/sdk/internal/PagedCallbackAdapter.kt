/*
 * Adapts a Retrofit callback that receives raw JSON into one that delivers a typed T, decoding the
 * body with the given deserializer.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonElement
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Dynamically parse result into desired pojo
internal class PagedCallbackAdapter<T>(
    private val delegate: Callback<T>,
    private val serializer: DeserializationStrategy<T>
) : Callback<JsonElement> {

    /**
     * The delegate is always given a null Call. A missing body, such as on an error response,
     * makes !! throw, and that exception is reported through onFailure like a decoding error.
     */
    override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
        try {
            val result = ApiSerialization.json.decodeFromJsonElement(serializer, response.body()!!)
            // The decoded value is wrapped in a new success response that keeps the original
            // headers.
            delegate.onResponse(null, Response.success(result, response.headers()))
        } catch (e: Exception) {
            delegate.onFailure(null, e)
        }
    }

    override fun onFailure(call: Call<JsonElement>, t: Throwable) {
        delegate.onFailure(null, t)
    }
}
