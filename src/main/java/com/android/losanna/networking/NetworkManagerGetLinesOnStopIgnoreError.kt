/*
 * A no-op error callback: any TplError passed to it is silently discarded.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError

object NetworkManagerGetLinesOnStopIgnoreError: (TplError) -> Unit {
    override fun invoke(error: TplError) {
        // Ignore error
    }
}
