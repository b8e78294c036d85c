package com.zalririx.sdk.api

import java.net.URL

/**
 * Allows overriding the default endpoint.
 */
class ApiBaseUrl(val url: URL) : ZalririxSdkBuilderParameter()
