/*
 * Gives two lazily built login APIs from NetworkProvider that differ by the isInfoUser flag.
 */
package com.android.losanna.networking

import android.content.Context
import com.android.losanna.networking.api.NetworkApi

class LoginManager(val context: Context? = null) {

    /*
     * API
     */

    val loginApi by lazy { NetworkProvider.getLoginApi(isInfoUser = false) }

    /**
     * Only this API is given the context, which is null when LoginManager is built without one.
     */
    val infoUserApi: NetworkApi by lazy {
        NetworkProvider.getLoginApi(
            isInfoUser = true,
            context = context
        )
    }
}
