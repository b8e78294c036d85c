/*
 * Exposes three APIs from NetworkProvider, each fetched on first access and then reused.
 */
package com.android.losanna.networking

object ApiManager {

    /*
     * API
     */

    val baseApi by lazy { NetworkProvider.baseApi }

    val imageApi by lazy { NetworkProvider.imageApi }

    val calleoApi by lazy { NetworkProvider.calleoApi }
}
