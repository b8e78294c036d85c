package com.android.losanna.networking


/**
 * Success handler for the refreshed token that ignores the token string it receives, including
 * null.
 */
internal object RefreshTokenSuccessNoop : Function1<String?, Unit> {
  override fun invoke(token: String?) {
    return Unit
  }
}
