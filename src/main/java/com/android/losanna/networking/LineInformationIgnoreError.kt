/*
 * Shared no-op error callback that discards the reported error and keeps no state.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError

internal object LineInformationIgnoreError : (TplError) -> Unit {
    override fun invoke(response: TplError) {}
}
