/*
 * A no-op callback that accepts a nullable Login and ignores it.
 */
package com.android.losanna.networking

import com.android.losanna.model.login.Login

object NetworkManagerGetLoginIgnoreResp: (Login?) -> Unit {
    override fun invoke(login: Login?) {
        //Ignore response
    }
}
