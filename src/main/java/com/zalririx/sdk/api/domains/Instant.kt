/*
 * Defines a millisecond timestamp whose comparisons and arithmetic all reduce to toEpochMilli,
 * with new values created through ofEpochMilli.
 */
package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.domains.InstantRest

interface Instant : Comparable<Instant> {

  fun toEpochMilli(): Long

  fun isBefore(other: Instant): Boolean = toEpochMilli() < other.toEpochMilli()

  fun isAfter(other: Instant): Boolean = toEpochMilli() > other.toEpochMilli()

  /**
   * Results come from ofEpochMilli, so they are built as InstantRest whatever the receiver's
   * implementation.
   */
  fun subtract(duration: Duration): Instant =
    ofEpochMilli(toEpochMilli() - duration.toMillis())

  fun add(duration: Duration): Instant =
    ofEpochMilli(toEpochMilli() + duration.toMillis())

  override fun compareTo(other: Instant): Int = toEpochMilli().compareTo(other.toEpochMilli())

  /**
   * Delegates to Duration.between, with this as the start.
   */
  fun durationTo(other: Instant): Duration = Duration.between(this, other)

  
  companion object {
    @JvmStatic
    fun now(): Instant = ofEpochMilli(System.currentTimeMillis())

    @JvmStatic
    fun ofEpochMilli(epochMilli: Long): Instant = InstantRest(epochMilli)

  }
}
