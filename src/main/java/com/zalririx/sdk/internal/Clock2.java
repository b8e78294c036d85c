/*
 * Adds to Clock a now() method that yields an Instant.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;

public interface Clock2 extends Clock {
  public Instant now();
}
