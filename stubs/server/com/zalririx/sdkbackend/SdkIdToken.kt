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
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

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

    private fun sign(data: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(SECRET.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(data.toByteArray(Charsets.UTF_8)))
    }

    private fun decode(part: String): JsonObject? = runCatching {
        Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(part), Charsets.UTF_8)).jsonObject
    }.getOrNull()
}
