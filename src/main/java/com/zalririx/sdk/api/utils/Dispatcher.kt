package com.zalririx.sdk.api.utils

/**
 * Holds the callbacks that several dispatchers share.
 */
interface Dispatcher {
    /**
     * For requests whose target may not exist.
     */
    interface NotFound {
        fun onNotFound()
    }
}
