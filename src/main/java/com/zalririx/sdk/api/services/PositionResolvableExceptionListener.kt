package com.zalririx.sdk.api.services

import com.google.android.gms.common.api.ResolvableApiException

/**
 * Receives location failures the user can resolve, e.g. by turning on location settings.
 */
fun interface PositionResolvableExceptionListener {
    fun onResolvableApiException(resolvable: ResolvableApiException)
}
