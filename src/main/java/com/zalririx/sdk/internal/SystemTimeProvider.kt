/*
 * Single-instance Clock2 that returns Instant.now(); getInstance returns that one instance.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

internal enum class SystemTimeProvider : Clock2 {
  INSTANCE;

  override fun now(): Instant {
    return Instant.now()
  }

  companion object {
    fun getInstance(): Clock2 {
      return INSTANCE
    }
  }
}
