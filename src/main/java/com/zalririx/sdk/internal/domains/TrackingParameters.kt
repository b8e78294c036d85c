/*
 * Serializable data holder carrying one boolean flag, hasExtent.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.Serializable

@Serializable
data class TrackingParameters(val hasExtent: Boolean)
