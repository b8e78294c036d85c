/*
 * A no-op callback that drops any TplError passed to it.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError

object NetworkManagerGetLogoutIgnoreError : (TplError) -> Unit {
    override fun invoke(error: TplError) {
        // Ignore error
    }
}
