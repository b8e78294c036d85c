/*
 * Serializes CompatibilityRest with EnumSerializer, which gets all its constants plus UNKNOWN.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.json.CompatibilityRest

internal object CompatibilitySerializer : EnumSerializer<CompatibilityRest>(CompatibilityRest.values(), CompatibilityRest.UNKNOWN)
