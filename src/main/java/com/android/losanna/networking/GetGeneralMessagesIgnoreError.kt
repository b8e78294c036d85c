package com.android.losanna.networking

import com.android.losanna.networking.error.TplError

/**
 * Action to do on an http error
 */
internal object GetGeneralMessagesIgnoreError: (TplError) -> Unit {
    /**
     * Every TplError is discarded; no failure reaches the caller from here.
     */
    override fun invoke(it: TplError) {
    }
}
