package com.android.losanna.networking

import com.android.losanna.networking.error.TplError
import kotlin.jvm.functions.Function1

/**
 * Default error handler; the error is dropped and nothing else happens.
 */
private object OffersZoneErrorNoop : Function1<TplError, Unit> {
  override fun invoke(it: TplError) {
    return Unit
  }
}
