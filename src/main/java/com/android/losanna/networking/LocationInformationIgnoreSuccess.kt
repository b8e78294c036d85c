/*
 * Singleton success callback that does nothing, so callers can skip handling the response body.
 */
package com.android.losanna.networking

import com.android.losanna.model.locations.LocationInformationResp

internal object LocationInformationIgnoreSuccess : (LocationInformationResp?) -> Unit {
    override fun invoke(response: LocationInformationResp?) {}
}
