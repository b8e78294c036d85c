/*
 * Pairs an Instant with the SyncSource it came from.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

class SourcedTime(val source: SyncSource, val time: Instant) { fun toInstant(): Instant = time }
