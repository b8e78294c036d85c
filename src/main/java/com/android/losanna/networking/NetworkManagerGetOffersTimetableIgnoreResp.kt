/*
 * A no-op response callback that accepts a possibly null OffersResp and does nothing with it.
 */
package com.android.losanna.networking

import com.android.losanna.model.offers.respose.OffersResp

object NetworkManagerGetOffersTimetableIgnoreResp: (OffersResp?) -> Unit {
    override fun invoke(resp: OffersResp?) {
        // Ignore response
    }
}
