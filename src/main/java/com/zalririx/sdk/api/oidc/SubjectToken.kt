/*
 * Holds a subject token, its token type and the identity provider it came from; each Type's
 * rawValue carries the URN string that names that token type.
 */
package com.zalririx.sdk.api.oidc

data class SubjectToken(
    val token: String,
    val tokenType: Type,
    val idPHint: IdPHint,
) {
    enum class Type(val rawValue: String) {
        // standard token types
        ID_TOKEN("urn:ietf:params:oauth:token-type:id_token"),
        ACCESS_TOKEN("urn:ietf:params:oauth:token-type:access_token"),
        // proprietary ones
        SMS_OTP_TOKEN("urn:zalririx:params:oauth:token-type:sms_otp_token"),
        EMAIL_OTP_TOKEN("urn:zalririx:params:oauth:token-type:email_otp_token"), ;
    }

    fun asDebugString(): String {
        return "$tokenType='$token' from ${idPHint.value}"
    }
}
