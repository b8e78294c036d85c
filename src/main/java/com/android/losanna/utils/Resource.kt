package com.android.losanna.utils

/**
 * State of a request for the screens: Loading until the answer arrives, then Success with its data
 * or Error with a message.
 */
sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class Loading<T>(data: T? = null) : Resource<T>(data)
    class Success<T>(data: T) : Resource<T>(data)
    class Error<T>(message: String? = null, data: T? = null) : Resource<T>(data, message)
}
