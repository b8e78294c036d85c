package com.zalririx.sdk.internal.services.scheduling

import android.util.Log
import com.zalririx.sdk.internal.SdkComponent

/**
 * Records each message as be-out diagnostics through the request policy, then writes it to logcat.
 */
internal class TimerLogger(private val sdk: SdkComponent) : (String) -> Int {
    override fun invoke(msg: String): Int {
        sdk.requestPolicy.onError(msg)
        return Log.d("WorkerTickerImpl", msg)
    }
}
