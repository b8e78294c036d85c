package com.android.losanna.networking

import com.android.losanna.model.login.Alias

/**
 * Action to do on a 2xx http response
 */
internal object GetAliasNoOpSuccess: (Alias?) -> Unit {
    /**
     * Does nothing with the alias; a null body is accepted and dropped.
     */
    override fun invoke(alias: Alias?) {
    }
}
