/*
 * Keeps a tracking token in memory and in a file under the app's no-backup files directory.
 * fetchToken returns the cached value when one is set, and otherwise reads the file on the IO
 * dispatcher. exchangeCode updates the cache first and then writes the file.
 */
package com.zalririx.sdk.internal

import android.content.Context

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.io.readText
import kotlin.io.writeText

internal class TrackingTokenStorage(val context: Context) : TokenSource {
    private var cachedToken: String? = null

    override suspend fun fetchToken(): String? {
        if (cachedToken != null)
            return cachedToken

        // The value read from the file is not stored in cachedToken, so until exchangeCode runs,
        // every call reads the file again.
        return withContext(Dispatchers.IO) {
            try {
                File(context.noBackupFilesDir, TOKEN_FILE_NAME).readText()
            } catch (e: Exception) {
                // A missing or unreadable file yields null instead of an error.
                null
            }
        }
    }

    override suspend fun exchangeCode(token: String) {
        // The cache is set before the write, so later fetches return this token even if the file
        // write fails.
        cachedToken = token

        withContext(Dispatchers.IO) {
            context.noBackupFilesDir
                .apply {
                    if (!exists()) {
                        mkdirs()
                    }
                }
                .let {
                    File(it, TOKEN_FILE_NAME)
                        .apply {
                            if (!exists()) createNewFile()
                        }
                        .writeText(token)
                }
        }
    }

    companion object {
        private const val TOKEN_FILE_NAME = "tracking_token.data"
    }
}
