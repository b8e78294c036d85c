/*
 * A payment provider kind that adds a country code to PaymentProvider.
 */
package com.zalririx.sdk.api.domains.user.payment

interface MobilePayPaymentProvider : PaymentProvider {
    val countryCode: String
}
