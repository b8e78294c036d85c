package com.android.losanna.networking

import com.android.losanna.networking.error.TplError

/**
 * Action to do on an http error
 */
internal object GetLinesIgnoreError: (TplError) -> Unit {
    /**
     * Every TplError is discarded; callers get no failure signal from this.
     */
    override fun invoke(it: TplError) {
    }
}
