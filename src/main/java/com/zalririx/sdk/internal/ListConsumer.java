package com.zalririx.sdk.internal;

import java.util.List;

/**
 * Receives a list of items.
 */
public interface ListConsumer {

  /**
   * Raw List, so the element type is unchecked. Callers must know which items arrive.
   */
  void onItems(final List events);
}
