/*
 * Models a public-transport journey leg, a route and its timed stations, as a serializable
 * JourneyLegRest subtype tagged "PT".
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.journey.v3.JourneyPTLeg
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(JourneyPTLegRest.TYPE)
internal data class JourneyPTLegRest(
    override val routeInfo: RouteInfoRest,
    override val stations: List<TimedStationRest>,
) : JourneyLegRest(), JourneyPTLeg {

    companion object {
        const val TYPE = "PT"
    }

    /**
     * Matches the serial name above, like the NonPT leg.
     */
    override val type: String
        get() = TYPE

}
