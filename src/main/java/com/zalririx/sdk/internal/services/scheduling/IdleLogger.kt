/*
 * Writes each message to logcat at debug level and returns Log.d's result.
 */
package com.zalririx.sdk.internal.services.scheduling

import android.util.Log

internal object IdleLogger : (String) -> Int {
    override fun invoke(msg: String) = Log.d("WorkerTickerImpl", msg)
}
