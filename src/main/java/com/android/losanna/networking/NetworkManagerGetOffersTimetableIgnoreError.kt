/*
 * A no-op callback that discards any TplError passed to it.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError

object NetworkManagerGetOffersTimetableIgnoreError: (TplError) -> Unit {
    override fun invoke(error: TplError) {
        // Ignore error
    }
}
