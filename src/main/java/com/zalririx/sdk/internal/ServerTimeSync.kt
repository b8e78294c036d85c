package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.json.InfoRest

/**
 * Keeps a server timestamp and the elapsed-realtime reading from when it arrived, so server time
 * can be extrapolated without trusting the wall clock.
 */
open class ServerTimeSync(private val infoHttpAdapter: HttpCallbackHandler) : TrackerController {

    private val lock = Object()
    private var serverTime: Instant? = null
    private var elapsedAtSync: Duration? = null
    private var offset: Duration? = null
    private var syncInFlight: Boolean = false

    init {
        Log.d(TAG, "init hashCode=${hashCode()}")
    }

    override fun requestSync() {
        synchronized(lock) {
            // syncInFlight marks a request in flight, so a second requestSync() before the answer
            // arrives sends no duplicate request.
            if (syncInFlight) {
                return
            }
            syncInFlight = true
            infoHttpAdapter.handleCallback(object : HttpCallback<InfoRest>() {
                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    synchronized(lock) { syncInFlight = false }
                    Log.e(
                        TAG,
                        "setTimeFromServerAsync getInfo call couldn't be performed",
                        errorResponse.throwable
                    )
                }

                override fun onSuccess(info: InfoRest) {
                    synchronized(lock) {
                        Log.d(TAG, "setTimeFromServerAsync getInfo success!")
                        syncInFlight = false
                        storeServerTime(info.time)
                    }
                }
            })
        }
    }

    /**
     * Zero until the first successful sync.
     */
    override fun getOffset(): Duration = offset ?: Duration.zero()

    protected open fun elapsedRealtime(): Duration {
        return Duration.elapsedRealtime()
    }

    private fun storeServerTime(serverTimeValue: Instant) {
        synchronized(lock) {
            serverTime = serverTimeValue
            elapsedAtSync = elapsedRealtime()
            // Only the first successful sync sets the offset. Later syncs refresh serverTime and
            // elapsedAtSync but leave getOffset() unchanged.
            if (offset == null) {
                offset = Duration.between(Instant.now(), serverTimeValue)
            }
        }
    }

    override fun isSynced(): Boolean = synchronized(lock) {
        elapsedAtSync != null && serverTime != null
    }

    override fun timeAt(elapsedRealtimeMs: Duration): SourcedTime {
        synchronized(lock) {
            return if (isSynced()) {
                // E.g. synced at elapsed 5000 ms with server time 10:00:00, a reading of 8000 ms
                // gives 10:00:03. isSynced() re-enters the same lock, which JVM monitors allow.
                val elapsed = elapsedRealtimeMs.subtract(elapsedAtSync!!)
                SourcedTime(
                    SyncSource.SERVER_CLOCK,
                    serverTime!!.add(elapsed)
                )
            } else {
                Log.w(getTag(), "The server timestamp hasn't been initialized")
                SourcedTime(SyncSource.DEVICE_TIME, Instant.ofEpochMilli(System.currentTimeMillis()))
            }
        }
    }

    override fun currentTime(): SourcedTime = timeAt(elapsedRealtime())

    // True unless the server clock is known and lies within the tolerated deviation of the given time
    override fun isOutOfSync(timeToCompare: Instant): Boolean {
        val now = currentTime()
        return when (now.source) {
            SyncSource.SERVER_CLOCK -> timeToCompare.durationTo(now.time).abs()
                .compareTo(TrackerController.maxClockDeviation()) > 0
            else -> true
        }
    }

    private fun getTag(): String = TAG

    companion object {
        private const val TAG = "ce"
    }
}
