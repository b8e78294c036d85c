// Stand-in for the check-in/check-out SDK's backend, a billing service out of reach: its HTTP API (SdkApiDispatcher,
// at `sdk_api_bro_url`) and its STS token endpoint (SdkStsDispatcher, at `sdk_api_sts_url`), both on this machine,
// sharing one in-memory SdkBackendState. Started by tests, or by `main` for a manual run of the app.
package com.zalririx.sdkbackend

import java.net.InetAddress
import okhttp3.mockwebserver.MockWebServer

class ZalririxSdkBackend(
    private val apiPort: Int = API_PORT,
    private val stsPort: Int = STS_PORT,
) {
    val state = SdkBackendState()
    val api = MockWebServer().apply { dispatcher = SdkApiDispatcher(state) }
    val sts = MockWebServer().apply { dispatcher = SdkStsDispatcher(state) }

    /** Base URL of the API, as `sdk_api_bro_url` names it. */
    val apiUrl: String get() = api.url("/").toString()

    /** Base URL of the STS, as `sdk_api_sts_url` names it. */
    val stsUrl: String get() = sts.url("/oauth2/").toString()

    fun start(): ZalririxSdkBackend = apply {
        val host = InetAddress.getByName(HOST)
        api.start(host, apiPort)
        sts.start(host, stsPort)
    }

    fun shutdown() {
        api.shutdown()
        sts.shutdown()
    }

    companion object {
        const val HOST = "127.0.0.1"
        const val API_PORT = 18082
        const val STS_PORT = 18083

        @Volatile private var shared: ZalririxSdkBackend? = null

        /** The stand-in of this JVM on the ports the app's settings name, started on first use (tests share it). */
        @JvmStatic
        @Synchronized
        fun shared(): ZalririxSdkBackend = shared ?: ZalririxSdkBackend().start().also { shared = it }

        @JvmStatic
        fun main(args: Array<String>) {
            val backend = ZalririxSdkBackend(
                args.getOrNull(0)?.toInt() ?: API_PORT,
                args.getOrNull(1)?.toInt() ?: STS_PORT,
            ).start()
            println("SDK backend stand-in: API ${backend.apiUrl}, STS ${backend.stsUrl}")
            Runtime.getRuntime().addShutdownHook(Thread { backend.shutdown() })
            Thread.currentThread().join()
        }
    }
}
