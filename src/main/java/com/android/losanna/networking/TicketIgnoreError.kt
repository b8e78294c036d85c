/*
 * Stateless error callback that does nothing with the error it receives.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError

internal object TicketIgnoreError : (TplError) -> Unit {
    override fun invoke(response: TplError) {}
}
