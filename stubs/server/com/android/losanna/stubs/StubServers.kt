// Starts the working replacements of the app's servers on this machine, at the addresses the app's
// settings name (`tl_api_base_url`, `tl_api_login_url` in src/main/res/values/strings.xml):
// the gateway (timetable/information + sales + billing) and the sign-in service (login, customer,
// cards, SDK token, loyalty). Used by tests (StubServers.start()) and by `main` for a manual run.
package com.android.losanna.stubs

import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class StubServers(private val gatewayPort: Int = GATEWAY_PORT, private val signInPort: Int = SIGN_IN_PORT) {

    private val network = TransitNetwork.load()
    private val accounts = Accounts.load()
    internal val timetable = GatewayTimetableStub(network)
    internal val sales = GatewaySalesStub(network, accounts)
    internal val billing = BillingStub(sales, accounts)
    internal val signIn = SignInStub(accounts)

    val gateway = server(timetable, sales, billing)
    val login = server(signIn)

    fun start(): StubServers = apply {
        val host = InetAddress.getByName(HOST)
        gateway.start(host, gatewayPort)
        login.start(host, signInPort)
    }

    fun shutdown() {
        gateway.shutdown()
        login.shutdown()
    }

    private fun server(vararg routes: StubRoutes) = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val r = StubRequest(request)
                return try {
                    routes.firstNotNullOfOrNull { it.handle(r) } ?: errorResponse(404, "no such resource: ${r.method} ${r.path}")
                } catch (e: Exception) {
                    errorResponse(500, e.toString())
                }
            }
        }
    }

    companion object {
        const val HOST = "127.0.0.1"
        const val GATEWAY_PORT = 18080
        const val SIGN_IN_PORT = 18081

        @Volatile private var shared: StubServers? = null

        /** The stand-ins of this JVM, started on first use (tests share them). */
        @JvmStatic
        @Synchronized
        fun shared(): StubServers = shared ?: StubServers().start().also { shared = it }

        /** Stops the shared stand-ins (the app then meets closed ports); the next shared() starts new ones. */
        @JvmStatic
        @Synchronized
        fun stopShared() {
            shared?.shutdown()
            shared = null
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val servers = StubServers(
                args.getOrNull(0)?.toInt() ?: GATEWAY_PORT,
                args.getOrNull(1)?.toInt() ?: SIGN_IN_PORT,
            ).start()
            println("Gateway stand-in: ${servers.gateway.url("/")}, sign-in stand-in: ${servers.login.url("/")}")
            Runtime.getRuntime().addShutdownHook(Thread { servers.shutdown() })
            Thread.currentThread().join()
        }
    }
}
