/*
 * Lazily builds the shared preferences and push repository singletons. context must be assigned
 * before either is first read, or the !! throws.
 */
package com.android.losanna.ui.zalririx.library

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object ServiceLocator {
    var context: Context? = null

    val sharedPreferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context!!)
    }

    val pushRepository: PushRepository by lazy {
        PushRepositoryImpl(sharedPreferences)
    }
}
