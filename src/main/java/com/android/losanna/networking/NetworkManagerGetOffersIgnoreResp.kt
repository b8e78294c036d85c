/*
 * A no-op callback that accepts a non-null OffersResp and ignores it.
 */
package com.android.losanna.networking

import com.android.losanna.model.offers.respose.OffersResp

object NetworkManagerGetOffersIgnoreResp : (OffersResp) -> Unit {
    override fun invoke(it: OffersResp) {
        // Ignore response
    }
}
