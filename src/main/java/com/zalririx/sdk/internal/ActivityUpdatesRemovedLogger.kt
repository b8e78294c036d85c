/*
 * Logs "Activity Updates Removed" at info level; it also works as a (Void?) -> Unit callback.
 */
package com.zalririx.sdk.internal

import android.util.Log

internal object ActivityUpdatesRemovedLogger : (Void?) -> Unit {
    fun onUpdatesRemoved(v: Void?) {
        Log.i(ActivityRecognitionReceiver.TAG, "Activity Updates Removed")
    }

    override fun invoke(p1: Void?) {
        onUpdatesRemoved(p1)
    }
}
