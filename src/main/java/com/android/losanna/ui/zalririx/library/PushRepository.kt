/*
 * Contract for uploading a push token and remembering whether that upload succeeded.
 */
package com.android.losanna.ui.zalririx.library

interface PushRepository {
    suspend fun isSent(): Boolean
    suspend fun setSent(sent: Boolean)
    suspend fun sendToken(token: String)
}
