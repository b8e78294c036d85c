/*
 * No-op success callback that keeps no state and discards the body.
 */
package com.android.losanna.networking

import com.android.losanna.model.salestop.SalesTop

internal object SalesTopIgnoreSuccess : (SalesTop?) -> Unit {
    override fun invoke(response: SalesTop?) {}
}
