/*
 * Carries a login's token and user data; every field defaults to null, and only access_token and
 * customer can be reassigned.
 */
package com.android.losanna.model.login

data class Login(
    var access_token: String?=null,
    val expires_in: Int?=null,
    val refresh_token: String?=null,
    val scope: Any?=null,
    val token_type: String?=null,
    val user_id: Int?=null,
    val user_swisspass_ckm: Any?=null,
    val sso_cookie: SSOCookie?=null,
    var customer: Customer?=null,

    )
