package com.zalririx.sdk.internal

import android.os.Looper
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Base64
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.robolectric.Shadows.shadowOf

/** Helpers of the SDK service tests: waiting for dispatcher answers, and the app's id_token. */
internal object SdkTestSupport {
    private val NONE = Any()
    private const val ID_TOKEN_SECRET = "losanna-zalririx-id-token-secret"

    /**
     * Runs [start] and waits (running the main looper, where Retrofit and the SDK post their
     * answers) until it completes with a value; an [AssertionError] it completes with is thrown.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> await(timeoutMillis: Long = 15_000, start: (complete: (Any?) -> Unit) -> Unit): T {
        val result = AtomicReference<Any?>(NONE)
        start { value -> result.compareAndSet(NONE, value) }
        val deadline = System.currentTimeMillis() + timeoutMillis
        var last = System.currentTimeMillis()
        while (result.get() === NONE) {
            // The main looper's clock keeps pace with real time, so work delayed on the main
            // thread (retries, timeouts) runs when it is due, as on a device.
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
            last = now
            check(now < deadline) { "No answer within $timeoutMillis ms" }
            Thread.sleep(5)
        }
        val value = result.get()
        if (value is AssertionError) throw value
        return value as T
    }

    /**
     * A dispatcher of type [D] that completes with the argument of `onResult` (or Unit for a
     * result-less success), and with an [AssertionError] naming any other callback.
     */
    inline fun <reified D : Any> dispatcher(noinline complete: (Any?) -> Unit): D =
        Proxy.newProxyInstance(D::class.java.classLoader, arrayOf(D::class.java)) { proxy, method, args ->
            when (method.name) {
                "onResult" -> complete(args?.firstOrNull() ?: Unit)
                "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
                "equals" -> return@newProxyInstance proxy === args?.firstOrNull()
                "toString" -> return@newProxyInstance D::class.java.simpleName
                else -> complete(AssertionError("${method.name}(${args?.joinToString() ?: ""})"))
            }
            null
        } as D

    /**
     * An id_token as the app's sign-in service hands it out: a JWT signed with the secret the
     * STS shares with it (unless another [secret] is given), for the SDK audience.
     */
    fun idToken(subject: String, givenName: String, familyName: String, secret: String = ID_TOKEN_SECRET): String {
        val now = System.currentTimeMillis() / 1000
        val header = b64("""{"alg":"HS256","typ":"JWT"}""")
        val payload = b64(
            """{"iss":"test","sub":"$subject","aud":"zalririx-sdk","iat":$now,"exp":${now + 3600},""" +
                """"given_name":"$givenName","family_name":"$familyName"}""",
        )
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(secret.toByteArray(), "HmacSHA256"))
        val signature = Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal("$header.$payload".toByteArray()))
        return "$header.$payload.$signature"
    }

    private fun b64(text: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray())
}
