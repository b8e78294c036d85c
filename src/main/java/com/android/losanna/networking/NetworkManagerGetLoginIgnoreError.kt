/*
 * A no-op callback that discards any TplError it receives.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError

object NetworkManagerGetLoginIgnoreError: (TplError) -> Unit {
    override fun invoke(error: TplError) {
        // Ignore error
    }
}
