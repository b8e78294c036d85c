// Stand-in for the identity side of the SDK backend's STS: it checks the OpenID Connect id_token that the app's
// sign-in stand-in hands out (GET /api/customer/get-zalririx-token) before the STS exchanges it for SDK tokens.
// Format agreed with the sign-in stand-in: JWT, HS256 over "header.payload" with SECRET, claims iss/sub/aud/iat/exp
// (+ optional given_name, family_name, email); aud must be AUDIENCE and exp in the future.
package com.zalririx.sdkbackend

import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

object SdkIdToken {
    const val SECRET = "losanna-zalririx-id-token-secret"
    const val AUDIENCE = "zalririx-sdk"

    /** The claims of a verified id_token. */
    data class Claims(val subject: String, val givenName: String?, val familyName: String?, val email: String?)

    /** The claims of [token], or null when it is not a JWT signed with [SECRET] for [AUDIENCE] that is still valid. */
    fun verify(token: String, nowEpochSeconds: Long = System.currentTimeMillis() / 1000): Claims? {
        val parts = token.split('.')
        if (parts.size != 3) return null
        val expected = sign("${parts[0]}.${parts[1]}")
        if (!java.security.MessageDigest.isEqual(expected.toByteArray(), parts[2].toByteArray())) return null
        val header = decode(parts[0]) ?: return null
        if (header["alg"]?.jsonPrimitive?.content != "HS256") return null
        val payload = decode(parts[1]) ?: return null
        val aud = payload["aud"]
        val audiences = when (aud) {
            is JsonPrimitive -> listOf(aud.content)
            is kotlinx.serialization.json.JsonArray -> aud.map { it.jsonPrimitive.content }
            else -> emptyList()
        }
        if (AUDIENCE !in audiences) return null
        val exp = payload["exp"]?.jsonPrimitive?.longOrNull ?: return null
        if (exp <= nowEpochSeconds) return null
        val sub = payload["sub"]?.jsonPrimitive?.content?.takeIf { it.isNotBlank() } ?: return null
        return Claims(
            subject = sub,
            givenName = payload["given_name"]?.jsonPrimitive?.content,
            familyName = payload["family_name"]?.jsonPrimitive?.content,
            email = payload["email"]?.jsonPrimitive?.content,
        )
    }

    /** An id_token in the agreed format, as the sign-in stand-in issues it (for tests of the STS alone). */
    fun issue(subject: String, givenName: String? = null, familyName: String? = null, lifetimeSeconds: Long = 3600): String {
        val now = System.currentTimeMillis() / 1000
        val header = encode(buildJsonObject { put("alg", "HS256"); put("typ", "JWT") })
        val payload = encode(
            buildJsonObject {
                put("iss", "sdk-backend-test")
                put("sub", subject)
                put("aud", AUDIENCE)
                put("iat", now)
                put("exp", now + lifetimeSeconds)
                givenName?.let { put("given_name", it) }
                familyName?.let { put("family_name", it) }
            },
        )
        return "$header.$payload.${sign("$header.$payload")}"
    }

    private fun sign(data: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(SECRET.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(data.toByteArray(Charsets.UTF_8)))
    }

    private fun encode(json: JsonObject): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(json.toString().toByteArray(Charsets.UTF_8))

    private fun decode(part: String): JsonObject? = runCatching {
        Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(part), Charsets.UTF_8)).jsonObject
    }.getOrNull()
}
