/*
 * Singleton error callback that swallows the error and has no effect.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError

internal object TripDetailsIgnoreError : (TplError) -> Unit {
    override fun invoke(response: TplError) {}
}
