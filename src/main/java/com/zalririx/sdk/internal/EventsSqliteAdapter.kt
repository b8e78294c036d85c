package com.zalririx.sdk.internal

/**
 * The tracking-event store under the name the flushers and the event buffer use.
 */
internal interface EventsSqliteAdapter : TrackerEventStore
