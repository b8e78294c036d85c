/*
 * Stateless error callback that drops every error without any effect.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError

internal object TripsIgnoreError : (TplError) -> Unit {
    override fun invoke(response: TplError) {}
}
