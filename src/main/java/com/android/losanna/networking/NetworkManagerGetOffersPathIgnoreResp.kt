/*
 * A no-op callback that accepts a nullable OffersResp and ignores it.
 */
package com.android.losanna.networking

import com.android.losanna.model.offers.respose.OffersResp

object NetworkManagerGetOffersPathIgnoreResp: (OffersResp?) -> Unit {
    override fun invoke(resp: OffersResp?) {
        // Ignore response
    }
}
