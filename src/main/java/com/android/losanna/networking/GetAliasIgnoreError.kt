package com.android.losanna.networking

import com.android.losanna.networking.error.TplError

/**
 * Action to do on an http error
 */
internal object GetAliasIgnoreError: (TplError) -> Unit {
    /**
     * Every TplError is dropped here, so no failure reaches the user.
     */
    override fun invoke(it: TplError) {
    }
}
