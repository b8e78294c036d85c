/*
 * Wraps optional path offer search criteria in one field, with no Parcelable support.
 */
package com.android.losanna.model.offers.request_path

data class RequestPath(
    val pathOfferSearchCriteria: PathOfferSearchCriteria? = null
)
