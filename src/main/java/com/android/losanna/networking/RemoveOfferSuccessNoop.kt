/*
 * Success handler for offer removal that ignores the OffersOnTransaction result, including null,
 * and returns Unit.
 */
package com.android.losanna.networking

import com.android.losanna.model.addoffers.response.OffersOnTransaction

internal object RemoveOfferSuccessNoop : Function1<OffersOnTransaction?, Unit> {
  override fun invoke(transaction: OffersOnTransaction?) {
    return Unit
  }
}
