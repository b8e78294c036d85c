package com.android.losanna.networking

import com.android.losanna.model.addoffers.response.OffersOnTransaction
import kotlin.jvm.functions.Function1

/**
 * Default success handler; the transaction result is discarded.
 */
private object RemoveOfferSuccessNoop : Function1<OffersOnTransaction?, Unit> {
  override fun invoke(transaction: OffersOnTransaction?) {
    return Unit
  }
}
