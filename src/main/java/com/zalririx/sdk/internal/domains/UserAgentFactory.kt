/*
 * Builds a UserAgent from the SDK parameters' app name and the given context.
 */
package com.zalririx.sdk.internal.domains

import android.content.Context

internal class UserAgentFactory {
    companion object {
        fun userAgent(context: Context, sdkParameters: ZalririxSdkParameters): UserAgent =
            UserAgent.of(context, sdkParameters.appName.value)
    }
}
