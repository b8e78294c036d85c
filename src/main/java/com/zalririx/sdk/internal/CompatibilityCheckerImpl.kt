/*
 * Caches the client's compatibility status and reports it to one registered callback. reset()
 * reports a cached value at once unless it is UNKNOWN or ERROR. In those two cases it asks the
 * info HTTP adapter for the server info and stores its clientCompatibility, using ERROR when the
 * field is missing or the request fails. It fires UnsupportedClientVersion when the status is
 * UNSUPPORTED, then notifies the callback. The callback is read only when a result is delivered,
 * so register() must run before the response arrives for it to be told.
 */
package com.zalririx.sdk.internal

import android.util.Log

import com.zalririx.sdk.internal.CompatibilityChecker.CompatibilityCallback
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import com.zalririx.sdk.internal.adapters.json.InfoRest

/**
 * Compatibility check based on the server info API
 */
internal class CompatibilityCheckerImpl(
    private val infoHttpAdapter: HttpCallbackHandler,
    private val stateChangeEventListener: (StateChangeEvent) -> Unit
) : CompatibilityChecker {

    /**
     * Holds at most one callback, and register() overwrites it; while it is null, results are
     * stored but nobody is told.
     */
    private var callback: CompatibilityCallback? = null
    /**
     * UNKNOWN makes the first reset() go to the network.
     */
    private var compatibility = CompatibilityRest.UNKNOWN

    override fun currentCompatibility() = compatibility
    fun getCallback() = callback

    fun setCompatibility(compatibility: CompatibilityRest) {
        this.compatibility = compatibility
    }

    override fun reset() {
        // Both UNKNOWN and ERROR lead to a fetch, so a failed check is retried on the next
        // reset(); any other value is reported without a request.
        if (currentCompatibility() != CompatibilityRest.UNKNOWN && currentCompatibility() != CompatibilityRest.ERROR) {
            getCallback()?.onCompatibility(currentCompatibility())
        } else {
            infoHttpAdapter.handleCallback(object : HttpCallback<Any?>() {
                // The unchecked cast throws ClassCastException if the adapter delivers anything
                // other than InfoRest.
                override fun onSuccess(result: Any?) = handleInfo(result as InfoRest)

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    setCompatibility(CompatibilityRest.ERROR)
                    Log.e(
                        "CompatibilityChecker",
                        "getCompatibilityAsync() onFailure: ${errorResponse.message}",
                        errorResponse.throwable
                    )
                    getCallback()?.onCompatibility(currentCompatibility())
                }

                fun handleInfo(response: InfoRest) {
                    val error = CompatibilityRest.ERROR
                    // A missing field is stored as ERROR, so the next reset() fetches again.
                    val clientCompatibility = response.clientCompatibility ?: run {
                        Log.e("CompatibilityChecker", "clientCompatibility was not found in info response")
                        error
                    }
                    setCompatibility(clientCompatibility)
                    if (currentCompatibility() == CompatibilityRest.UNSUPPORTED) {
                        // The listener fires before the callback is told.
                        stateChangeEventListener.invoke(
                            StateChangeEvent.UnsupportedClientVersion
                        )
                    }
                    getCallback()?.onCompatibility(currentCompatibility())
                }
            })
        }
    }

    override fun register(receiveCallback: CompatibilityCallback) {
        callback = receiveCallback
    }
}
