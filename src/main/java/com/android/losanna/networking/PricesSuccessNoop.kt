/*
 * Success handler for best prices that ignores the result, whether it is null or not.
 */
package com.android.losanna.networking

import com.android.losanna.model.prices.response.BestPrices

internal object PricesSuccessNoop : Function1<BestPrices?, Unit> {
  override fun invoke(prices: BestPrices?) {
    return Unit
  }
}
