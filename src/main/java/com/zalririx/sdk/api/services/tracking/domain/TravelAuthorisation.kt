package com.zalririx.sdk.api.services.tracking.domain

/**
 * What a traveller shows on control: the token to display, extra codes and the validity.
 */
interface TravelAuthorisation {
    val travelToken: TravelToken
    val additionalInfo: AdditionalInfo?
    val metadata: TravelAuthorisationMetadata
}
