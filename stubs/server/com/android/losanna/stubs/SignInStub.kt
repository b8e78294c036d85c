// Stand-in for the sign-in service (login host, `tl_api_login_url`): OAuth2-style token endpoint
// (password login, refresh, logout), the customer profile, the saved payment cards (aliases), the
// id_token handed to the ticketing SDK and the loyalty login notice. A plain stand-in: accounts come
// from stubs/server/data/signin.json, tokens live in memory.
package com.android.losanna.stubs

import com.google.gson.JsonObject
import java.time.LocalDate
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.mockwebserver.MockResponse

/** The accounts, shared by the sign-in stand-in and the sales/billing stand-ins (customer number, cards). */
internal class Accounts(json: JsonObject) {

    class User(val username: String, val email: String, val password: String, val customer: JsonObject, val cards: MutableList<JsonObject>) {
        val customerId: Int get() = customer.int("id")!!
        val techId: Int? get() = customer.obj("details")?.int("tl_backend_id")
        val birthdate: LocalDate? get() = customer.obj("details")?.str("birthdate")?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
        val firstName: String? get() = customer.str("first_name")
        val lastName: String? get() = customer.str("last_name")
    }

    val accessTokenSeconds: Long = json.int("accessTokenSeconds")?.toLong() ?: 3600L

    val users: List<User> = json.arr("users").map { it.asJsonObject }.map {
        User(it.str("username")!!, it.str("email")!!, it.str("password")!!, it.obj("customer")!!,
            CopyOnWriteArrayList(it.arr("cards").map { c -> c.asJsonObject }))
    }

    private val nextCardId = AtomicInteger(8000)

    fun byLogin(login: String): User? = users.firstOrNull { it.username.equals(login, true) || it.email.equals(login, true) }
    fun byCustomerId(id: Int?): User? = users.firstOrNull { it.customerId == id }
    fun byTechId(techId: Int?): User? = users.firstOrNull { it.techId != null && it.techId == techId }

    /** A card saved for [user] by a completed card registration. */
    fun addCard(user: User, method: String): JsonObject {
        val id = nextCardId.incrementAndGet()
        val card = JsonObject().apply {
            addProperty("id", id)
            addProperty("card_masked_number", "XXXX XXXX XXXX ${1000 + id % 9000}")
            addProperty("card_type", method)
            addProperty("expiration_month", 12)
            addProperty("expiration_year", LocalDate.now().year + 4)
            addProperty("profile_id", user.customerId)
            addProperty("six_token", "six-$id")
        }
        user.cards += card
        return card
    }

    companion object {
        fun load(): Accounts = Accounts(readDataFile("signin.json"))
    }
}

internal class SignInStub(private val accounts: Accounts) : StubRoutes {

    private class Session(val user: User, val ssoValue: String?)
    private class Access(val user: User, val expiresAt: Long)

    private val refreshTokens = ConcurrentHashMap<String, Session>()
    private val accessTokens = ConcurrentHashMap<String, Access>()

    override fun handle(request: StubRequest): MockResponse? = when (request.method to request.path) {
        "POST" to "/api/oauth2/token" -> token(request)
        "GET" to "/api/customer" -> withUser(request) { jsonResponse(it.customer) }
        "GET" to "/api/card-alias/card-aliases" -> withUser(request) { jsonResponse(it.cards) }
        "GET" to "/api/customer/get-zalririx-token" -> withUser(request) { textResponse(idToken(it, request.origin)) }
        "POST" to "/api/loyalty/notify-login" -> withUser(request) { jsonResponse(mapOf("notified" to true)) }
        else -> null
    }

    /** Test hook: every access token handed out so far is expired (refresh tokens stay valid). */
    fun expireAccessTokens() {
        accessTokens.replaceAll { _, a -> Access(a.user, 0) }
    }

    private fun token(request: StubRequest): MockResponse = when (request.form("grant_type")) {
        "password" -> {
            val user = accounts.byLogin(request.form("username") ?: "")
            if (user == null || user.password != request.form("password")) {
                errorResponse(401, "invalid_grant")
            } else {
                val sso = if (request.form("request_sso_cookie") == "1") UUID.randomUUID().toString() else null
                val refresh = UUID.randomUUID().toString()
                refreshTokens[refresh] = Session(user, sso)
                jsonResponse(login(user, refresh, sso, request))
            }
        }
        "refresh_token" -> {
            val session = refreshTokens[request.form("refresh_token") ?: ""]
            // the refresh token stays the same: the app keeps the one it got at login
            if (session == null) errorResponse(401, "invalid_grant")
            else jsonResponse(login(session.user, request.form("refresh_token")!!, null, request))
        }
        "revoque_sso_cookie" -> {
            val session = refreshTokens.remove(request.form("refresh_token") ?: "")
            if (session == null) {
                errorResponse(400, "invalid_grant")
            } else {
                accessTokens.entries.removeIf { it.value.user === session.user }
                jsonResponse(mapOf("success" to true))
            }
        }
        else -> errorResponse(400, "unsupported_grant_type")
    }

    private fun login(user: User, refresh: String, sso: String?, request: StubRequest): Map<String, Any?> {
        val access = UUID.randomUUID().toString()
        accessTokens[access] = Access(user, nowSeconds() + accounts.accessTokenSeconds)
        return mapOf(
            "access_token" to access,
            "expires_in" to accounts.accessTokenSeconds,
            "refresh_token" to refresh,
            "token_type" to "Bearer",
            "scope" to "customer",
            "user_id" to user.customerId,
            "sso_cookie" to sso?.let {
                mapOf(
                    "name" to "TLSSOPRODUCTION",
                    "path" to "/",
                    "domain" to (request.raw.requestUrl?.host ?: "localhost"),
                    "secure" to false,
                    "httponly" to true,
                    "expire_in" to 86_400.0,
                    "value" to it,
                    "user_id" to user.customerId,
                )
            },
        )
    }

    private fun withUser(request: StubRequest, answer: (User) -> MockResponse): MockResponse {
        val access = accessTokens[request.query("access_token") ?: ""]
        return if (access == null || access.expiresAt <= nowSeconds()) errorResponse(401, "invalid_token") else answer(access.user)
    }

    /** The id_token of the ticketing SDK's sign-in (format agreed with its backend stand-in). */
    private fun idToken(user: User, issuer: String): String {
        val now = nowSeconds()
        val header = b64(gson.toJson(mapOf("alg" to "HS256", "typ" to "JWT")))
        val payload = b64(
            gson.toJson(
                mapOf(
                    "iss" to "$issuer/",
                    "sub" to (user.techId ?: user.customerId).toString(),
                    "aud" to ID_TOKEN_AUDIENCE,
                    "iat" to now,
                    "exp" to now + 3600,
                    "given_name" to user.firstName,
                    "family_name" to user.lastName,
                    "email" to user.email,
                )
            )
        )
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(ID_TOKEN_SECRET.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        val signature = Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal("$header.$payload".toByteArray(Charsets.UTF_8)))
        return "$header.$payload.$signature"
    }

    private fun b64(s: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(s.toByteArray(Charsets.UTF_8))

    companion object {
        const val ID_TOKEN_SECRET = "losanna-zalririx-id-token-secret"
        const val ID_TOKEN_AUDIENCE = "zalririx-sdk"
    }
}

private typealias User = Accounts.User
