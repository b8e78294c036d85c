package com.android.losanna.utils

/**
 * LiveData value meant to be acted on once, such as a sheet to show: an observer that comes back
 * later (after a rotation, or a second observer) gets null instead of the content.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
