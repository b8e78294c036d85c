package com.zalririx.sdk.api.services.tracking.domain

/**
 * One travel authorisation of a tracker and the travellers it covers.
 */
interface TravelAuthorisationsAndTravellers {
    val travelAuthorisation: TravelAuthorisation
    val travellers: List<Traveller>
}
