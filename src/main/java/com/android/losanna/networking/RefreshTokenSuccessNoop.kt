package com.android.losanna.networking

import kotlin.jvm.functions.Function1

/**
 * Default success handler; the new token, or null, is discarded.
 */
private object RefreshTokenSuccessNoop : Function1<String?, Unit> {
  override fun invoke(token: String?) {
    return Unit
  }
}
