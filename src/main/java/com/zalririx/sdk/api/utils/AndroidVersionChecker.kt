package com.zalririx.sdk.api.utils

import android.os.Build
import androidx.core.os.BuildCompat

object AndroidVersionChecker {

    /**
     * Both flags are read once, when the object is first used, not on every call.
     */
    private val atLeastAndroidQ = BuildCompat.isAtLeastQ()
    /**
     * Above 28 means API 29 or later.
     */
    private val sdkAboveAndroidP = Build.VERSION.SDK_INT > 28


    fun deviceRunsAtLeastAndroidQ(): Boolean =
        // the device counts as Q if either indicator says so
        atLeastAndroidQ || sdkAboveAndroidP

    fun deviceRunsAtLeastAndroidP(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}
