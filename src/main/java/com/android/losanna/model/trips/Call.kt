/*
 * Models a trip stop: planned and estimated quays, the stop place, and arrival and departure
 * service info.
 */
package com.android.losanna.model.trips

import com.android.losanna.model.services.ServiceInfo

/**
 * Only order has no default, and it is a var.
 */
data class Call(
    val estimatedQuay: String? = null,
    var order: Int,
    val plannedQuay: String? = null,
    val serviceArrival: ServiceInfo? = null,
    val serviceDeparture: ServiceInfo? = null,
    val stopPlaceName: String? = null,
    val stopPlaceRef: String? = null
)
