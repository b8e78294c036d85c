package com.zalririx.sdk.internal

/**
 * The tracking-events endpoints under the name the flushers and the tracker registrar use.
 */
internal interface EventsHttpAdapter : TrackerBatchApi
