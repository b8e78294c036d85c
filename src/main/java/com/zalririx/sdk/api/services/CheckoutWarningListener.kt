package com.zalririx.sdk.api.services

/**
 * Told when the user should be warned that the journey may have ended without a check-out.
 */
fun interface CheckoutWarningListener {
    fun onCheckoutWarning()
}
