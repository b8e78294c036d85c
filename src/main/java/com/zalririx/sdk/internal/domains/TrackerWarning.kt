/*
 * Enumerates two warning kinds, checkout and timeout, with no serialization annotations.
 */
package com.zalririx.sdk.internal.domains

internal enum class TrackerWarning {
    CHECKOUT_WARNING,
    TIMEOUT
}
