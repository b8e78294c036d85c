package com.zalririx.sdk.api

import com.zalririx.sdk.api.services.User

/**
 * An authorized session, handed out by AuthState.Authorized.
 */
interface Session {
    val user: User

    /**
     * Ends the session and clears the local user data.
     */
    fun logout()
}
