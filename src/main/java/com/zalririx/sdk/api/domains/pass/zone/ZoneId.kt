/*
 * Wraps a zone identifier string and rejects it when it is empty.
 */
package com.zalririx.sdk.api.domains.pass.zone

import com.google.android.gms.common.internal.Preconditions
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class ZoneId(
    val value: String
) {

    init {
        // Runs on every construction, so an empty string fails at creation.
        Preconditions.checkNotEmpty(value)
    }

}
