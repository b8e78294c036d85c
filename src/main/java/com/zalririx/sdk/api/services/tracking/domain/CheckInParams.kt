/*
 * Carries check-in inputs: community, start station, ticket settings, be-out flag, optional
 * external data and travellers. Secondary constructors fill unset values with defaults before
 * reaching the primary one.
 */
package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.user.TicketSettings

open class CheckInParams (
    open val communityId: CommunityId,
    open val selectedStartStation: Station,
    open val ticketSettings: TicketSettings,
    open val beOutEnabled: Boolean,
    open val externalData: Map<String, String>?,
    open val travellers: List<TravellerDraft> = listOf(TravellerDraft.User),
) {
    /**
     * Sets externalData to null, so travellers takes the primary default, a single
     * TravellerDraft.User.
     */
    constructor(
        communityId: CommunityId,
        selectedStartStation: Station,
        ticketSettings: TicketSettings,
        beOutEnabled: Boolean,
    ) : this(
        communityId,
        selectedStartStation,
        ticketSettings,
        beOutEnabled,
        externalData = null
    )

    /**
     * Chains through the four-argument constructor, so a three-argument call yields beOutEnabled
     * false, externalData null and travellers [TravellerDraft.User].
     */
    constructor(
        communityId: CommunityId,
        selectedStartStation: Station,
        ticketSettings: TicketSettings,
    ) : this(
        communityId,
        selectedStartStation,
        ticketSettings,
        beOutEnabled = false
    )

    /**
     * Goes straight to the primary constructor with beOutEnabled false, and travellers keeps its
     * default.
     */
    constructor(
        communityId: CommunityId,
        selectedStartStation: Station,
        ticketSettings: TicketSettings,
        externalData: Map<String, String>,
    ) : this(
        communityId,
        selectedStartStation,
        ticketSettings,
        beOutEnabled = false,
        externalData = externalData
    )
}
