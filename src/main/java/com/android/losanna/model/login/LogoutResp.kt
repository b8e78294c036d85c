/*
 * Wraps a logout result; success stays null when not supplied.
 */
package com.android.losanna.model.login

data class LogoutResp(
    val success: Boolean?=null
)
