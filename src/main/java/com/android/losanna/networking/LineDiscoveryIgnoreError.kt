/*
 * Stateless no-op error callback for callers with no failure handling.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError

internal object LineDiscoveryIgnoreError : (TplError) -> Unit {
    override fun invoke(response: TplError) {}
}
