/*
 * Builds a FakePositionProvider whose feature collections are loaded from the app's companion test
 * package. A provider exists only when a package context for that test package can be created;
 * otherwise the error is logged and null is returned.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log

internal class FakePositionProviderFactory(
    private val serverClock: TrackerController,
    private val sharedPreferences: SharedPreferences,
    private val context: Context
) {
    companion object {
        private val TAG = "ni"
    }

    private fun createTestContext(): Context? {
        try {
            var packageName = context.applicationInfo.packageName!!
            // The suffix is appended only when missing, so a context already inside the test
            // package, such as "a.b.test", keeps its name instead of becoming "a.b.test.test".
            if (!packageName.endsWith(".test")) {
                packageName += ".test"
            }
            return context.createPackageContext(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "Unable to create test context", e)
        }
        return null
    }

    fun createFakePositionProvider(): FakePositionProvider? {
        val testContext = createTestContext()
        if (testContext == null) {
            Log.e(TAG, "getFakePositionProvider() instrumentation is null, aborting")
            return null
        }

        return FakePositionProvider(
            serverClock,
            FeatureCollectionFactory(testContext),
            sharedPreferences
        )
    }
}
