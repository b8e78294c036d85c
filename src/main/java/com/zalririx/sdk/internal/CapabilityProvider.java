package com.zalririx.sdk.internal;

import java.util.EnumSet;

public interface CapabilityProvider {
  /**
   * Returns a raw EnumSet; this signature does not fix the element enum.
   */
  EnumSet getCapabilities();
}
