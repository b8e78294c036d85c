/*
 * Implements CustomerCareProvider by folding the Either from CustomerCareApi. A right is returned
 * as it is, and a left becomes ApiError with the error's code and message.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider

internal class CustomerCareService(private val httpAdapter: CustomerCareApi) : CustomerCareProvider {
    override suspend fun send(request: CustomerCareRequest): CustomerCareResult =
        httpAdapter.sendCustomerCareRequest(request).fold(
            ifRight = { it },
            ifLeft = { CustomerCareResult.ApiError(it.code, it.message) }
        )
}
