/*
 * Outcome of a customer-care request: success, or an API error code with an optional message.
 */
package com.zalririx.sdk.api.domains.customerCare

sealed interface CustomerCareResult {
    object Success : CustomerCareResult

    data class ApiError(val code: Int, val message: String?) : CustomerCareResult
}
