/*
 * Stateless success callback that does nothing with the body it receives.
 */
package com.android.losanna.networking

import com.android.losanna.model.eticket.TravelPassResp

internal object TicketIgnoreSuccess : (TravelPassResp?) -> Unit {
    override fun invoke(response: TravelPassResp?) {}
}
