/*
 * A payment provider kind that adds a country code to PaymentProvider.
 */
package com.zalririx.sdk.api.domains.user.payment

interface BillwerkPlusPaymentProvider : PaymentProvider {
    val countryCode: String
}
