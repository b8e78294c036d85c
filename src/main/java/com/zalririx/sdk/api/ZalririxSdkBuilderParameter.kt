package com.zalririx.sdk.api

/**
 * Base of the optional values that can be handed to the SDK builder.
 */
abstract class ZalririxSdkBuilderParameter
