/*
 * Logs "Activity Updates Enabled" at info level; it also works as a (Void?) -> Unit callback.
 */
package com.zalririx.sdk.internal

import android.util.Log

internal object ActivityUpdatesEnabledLogger : (Void?) -> Unit {
    fun onUpdatesEnabled(v: Void?) {
        Log.i(ActivityRecognitionReceiver.TAG, "Activity Updates Enabled")
    }

    override fun invoke(p1: Void?) {
        onUpdatesEnabled(p1)
    }
}
