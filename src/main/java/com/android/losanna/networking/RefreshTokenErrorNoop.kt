package com.android.losanna.networking

import com.android.losanna.networking.error.TplError
import kotlin.jvm.functions.Function1

/**
 * Default error handler; a refresh failure is dropped without report.
 */
private object RefreshTokenErrorNoop : Function1<TplError, Unit> {
  override fun invoke(it: TplError) {
    return Unit
  }
}
