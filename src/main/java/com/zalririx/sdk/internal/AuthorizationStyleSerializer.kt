package com.zalririx.sdk.internal

import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.http.PlainAuthorizationStyle
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Stores an [AuthorizationStyle] as its own JSON object. Reading picks the style by its "type"
 * ("oidc", "rotating", "plain"); a type left out because it had its default value is told by the
 * style's own keys, and an object with neither reads as the plain style.
 */
internal object AuthorizationStyleSerializer :
    JsonContentPolymorphicSerializer<AuthorizationStyle>(AuthorizationStyle::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<AuthorizationStyle> {
        val fields = element.jsonObject
        return when (fields["type"]?.jsonPrimitive?.contentOrNull) {
            "oidc" -> OpenIdConnectAuthorizationStyle.serializer()
            "rotating" -> RotatingAuthorizationStyle.serializer()
            "plain" -> PlainAuthorizationStyle.serializer()
            else -> when {
                "clientId" in fields -> OpenIdConnectAuthorizationStyle.serializer()
                "initialTokenAndHeaders" in fields -> RotatingAuthorizationStyle.serializer()
                else -> PlainAuthorizationStyle.serializer()
            }
        }
    }
}
