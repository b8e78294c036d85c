package com.android.losanna.networking

import com.android.losanna.model.prices.response.BestPrices
import kotlin.jvm.functions.Function1

/**
 * Default success handler; the prices result is discarded.
 */
private object PricesSuccessNoop : Function1<BestPrices?, Unit> {
  override fun invoke(prices: BestPrices?) {
    return Unit
  }
}
