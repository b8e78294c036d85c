/*
 * Holds a nullable list of beacon UUIDs, serialized through a UUID serializer registered at
 * runtime.
 */
package com.zalririx.sdk.internal.domains

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class StationLookupConfiguration(
    val beaconUuids: List<@Contextual UUID>?
)
