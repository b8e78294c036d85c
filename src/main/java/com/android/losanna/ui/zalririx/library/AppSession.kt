/*
 * Process-wide holder for the SDK user; token uploads read it and fail while it is null.
 */
package com.android.losanna.ui.zalririx.library

import com.zalririx.sdk.api.services.User

object AppSession {
    var user: User? = null
}
