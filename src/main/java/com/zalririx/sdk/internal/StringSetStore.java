package com.zalririx.sdk.internal;

import java.util.Set;

public interface StringSetStore {
  /**
   * Receives the whole set in each call. A Set cannot carry duplicate strings.
   */
  void store(Set<String> values);
}
