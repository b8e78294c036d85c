/*
 * Fetches the current user's transactions through a Retrofit service built from the authorized
 * instance. Pages are requested as raw JSON and decoded with TransactionListSerializer through
 * PagedCallbackAdapter, while a single transaction is returned already typed by Retrofit.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import kotlinx.serialization.json.JsonElement
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal class TransactionApiImpl
constructor(
    authorized: Retrofit
) : PageLoader {
    // The service proxy is created once per instance and reused by both loaders.
    private val api = authorized.create(TransactionService::class.java)

    override fun loadPage(page: Page, callback: PagedHttpCallback<Transaction>) {
        // page.items() and page.after() become the items and after query parameters; Retrofit
        // leaves out a query parameter whose value is null.
        api.getTransactions(page.items(), page.after())
            .enqueue(PagedCallbackAdapter(callback, TransactionListSerializer))
    }

    override fun loadUrl(transactionId: String, callback: HttpCallback<Transaction>) {
        // The id fills the path segment and is URL-encoded by Retrofit, and the callback gets
        // Retrofit's own typed response.
        api.getTransaction(transactionId)
            .enqueue(callback)
    }

    internal interface TransactionService {
        @GET("v2/users/me/transactions")
        fun getTransactions(@Query("items") items: Int, @Query("after") after: String?): Call<JsonElement>

        @GET("v2/users/me/transactions/{transactionId}")
        fun getTransaction(@Path("transactionId") transactionId: String): Call<Transaction>
    }
}
