/*
 * No-op error callback that keeps no state and discards every error.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError

internal object SalesTopIgnoreError : (TplError) -> Unit {
    override fun invoke(response: TplError) {}
}
