/*
 * Session exposing the given User; logout delegates to its local logout.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.services.User

class SessionImpl(private val userImpl: User) : Session {
    override val user: User
        get() = userImpl

    override fun logout() {
        userImpl.localLogout()
    }
}
