package com.zalririx.sdk.api.services.customerCare

import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult

/**
 * Implemented by the host app; the outcome of sending is returned as a CustomerCareResult.
 */
interface CustomerCareProvider {
    /**
     * Sends a customer care request.
     * Implement this function to send the request to whatever service you are using for Customer Care
     **/
    suspend fun send(request: CustomerCareRequest): CustomerCareResult
}
