/*
 * Writes, removes and checks a fixed motion data version string in shared preferences, running
 * every access on the IO dispatcher.
 */
package com.zalririx.sdk.internal

import android.content.SharedPreferences
import kotlinx.coroutines.withContext

class MotionDataVersionStore(
    private val sharedPreferences: SharedPreferences,
    private val dispatcherProvider: DispatcherProvider
) : SuspendActions {

    private val versionKey = "current_motion_data_version"

    override suspend fun refresh() {
        withContext(dispatcherProvider.ioDispatcher()) {
            // commit() writes synchronously, so the version is stored before refresh returns.
            sharedPreferences.edit().putString(
                versionKey,
                "0.0.4"
            ).commit()
        }
    }

    override suspend fun flush() {
        withContext(dispatcherProvider.ioDispatcher()) {
            sharedPreferences.edit().remove(versionKey).commit()
        }
    }

    override suspend fun sync(): Boolean =
        withContext(dispatcherProvider.ioDispatcher()) {
            // True only when the stored string equals the literal that refresh writes; a missing
            // key returns null, which gives false.
            sharedPreferences.getString(
                versionKey,
                null
            ) == "0.0.4"
        }
}
