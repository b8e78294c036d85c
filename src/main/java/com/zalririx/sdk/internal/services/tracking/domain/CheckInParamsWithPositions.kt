/*
 * Combines the public check-in parameters with internal data for one check-in. This includes the
 * proposed start station next to the selected one, a list of recent position events and the source
 * of the station. It also holds a continuation whose result is a nullable CheckInError.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TravellerDraft
import com.zalririx.sdk.internal.domains.CheckInStationSource
import com.zalririx.sdk.internal.domains.events.PositionEvent

import java.util.LinkedList

import kotlin.coroutines.Continuation

/**
 * Each overridden property is also passed to the CheckInParams constructor. As a data class, its
 * copy() reuses the same LinkedList and continuation objects rather than duplicating them.
 */
internal data class CheckInParamsWithPositions(
    override val communityId: CommunityId,
    override val selectedStartStation: Station,
    val proposedStartStation: Station,
    override val ticketSettings: TicketSettings,
    val collectedRecentPositions: LinkedList<PositionEvent>,
    val checkInStationSource: CheckInStationSource,
    override val beOutEnabled: Boolean,
    override val externalData: Map<String, String>?,
    override val travellers: List<TravellerDraft>,
    val continuation: Continuation<CheckInError?>,
) : CheckInParams(communityId, selectedStartStation, ticketSettings, beOutEnabled, externalData, travellers)
