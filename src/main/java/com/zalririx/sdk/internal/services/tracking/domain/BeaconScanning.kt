/*
 * Serializable list of beacon UUIDs, each encoded by a contextual serializer supplied at runtime.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class BeaconScanning(val uuids: List<@Contextual UUID>)
