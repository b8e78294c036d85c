package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Compares the Date header of successful responses with the server clock
 * and asks the server clock to re-sync when they diverge.
 */
class ServerClockInterceptor(private val serverClock: TrackerController) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
                val originalRequest = chain.request()

                // The request is rebuilt without changes.
                val request: Request = originalRequest.newBuilder().build()
                val response = chain.proceed(request)
                if (response.isSuccessful) {
                        response.header("Date")?.let {
                                try {
                                        val dateFromHeader = DateHeaderParser.parseDate(it)
                                        val serverInstant = Instant.ofEpochMilli(dateFromHeader.time)
                                        // The re-sync happens only when the server clock is unknown
                                        // or lies further from the header time than the tolerated
                                        // deviation. A header time close to it leaves the clock alone.
                                        if (serverClock.isOutOfSync(serverInstant)) {
                                                Log.d("ServerClockInterceptor", "server clock time diverged, trying to re-sync")
                                                serverClock.requestSync()
                                        }
                                } catch (e: java.lang.Exception) {
                                        // Parse or clock errors are only logged. The response is
                                        // still returned unchanged.
                                        Log.e("ServerClockInterceptor", e.message, e)
                                }
                        }
                }

                return response
        }
}
