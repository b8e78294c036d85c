/*
 * A no-op callback that takes a nullable LogoutResp and ignores it.
 */
package com.android.losanna.networking

import com.android.losanna.model.login.LogoutResp

object NetworkManagerGetLogoutIgnoreResp : (LogoutResp?) -> Unit {
    override fun invoke(resp: LogoutResp?) {
        // Ignore response
    }
}
