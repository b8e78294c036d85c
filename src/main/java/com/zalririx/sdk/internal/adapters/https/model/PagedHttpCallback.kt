/*
 * Adapts a Retrofit callback into two overridable hooks: a PagedContainer on success, or an
 * ErrorResponseInternal on any failure, with paging data read from the Link header.
 */
package com.zalririx.sdk.internal.adapters.https.model

import android.net.Uri
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.internal.parseErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class PagedHttpCallback<T> : Callback<Any>, HttpErrorCallback {
    open fun onSuccess(response: PagedContainer<T>) {
        // By default do nothing
    }

    override fun onFailure(errorResponse: ErrorResponseInternal) {
        // By default do nothing
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call<Any>?, response: Response<Any>) {
        try {
            if (response.isSuccessful) {
                val linkHeader = response.headers()["Link"]
                var page: Page? = null

                if (linkHeader != null) {
                    val preparedLinkHeader =
                        linkHeader.replace("<", "").replace(">", "").replace(";rel=next", "")

                    val parsedLinkHeader = Uri.parse(preparedLinkHeader)
                    val after = parsedLinkHeader.getQueryParameter("after")

                    // A missing or non-numeric items parameter only leaves page null, and the body
                    // is still delivered.
                    try {
                        page =
                            Page.create(
                                parsedLinkHeader.getQueryParameter("items")!!.toInt(),
                                after
                            )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A null body or a body that is not a List throws here and falls to the outer
                // catch.
                onSuccess(PagedContainer(page, response.body()!! as List<T>))
            } else {
                onFailure(parseErrorResponse(response))
            }
        } catch (e: Exception) {
            // Any exception, including one thrown from onSuccess, becomes an error with code -1
            // and the HTTP status and message.
            e.printStackTrace()
            onFailure(
                ErrorResponseImpl(
                    status = response.code(),
                    code = -1,
                    message = response.message()
                )
            )
        }
    }

    override fun onFailure(call: Call<Any>?, t: Throwable) {
        onFailure(ErrorResponseImpl(t))
    }
}
