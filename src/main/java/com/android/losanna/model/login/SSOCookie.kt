/*
 * Holds one cookie's attributes, with its expiry as a Float and a numeric user id attached.
 */
package com.android.losanna.model.login

data class SSOCookie(
    val name: String,
    val path: String,
    val domain: String,
    val secure: Boolean,
    val httponly: Boolean,
    val expire_in: Float,
    val value: String,
    val user_id: Int
)
