package com.zalririx.sdk.internal;

import java.util.List;

/**
 * Receives a list of items.
 */
public interface ListConsumer<T> {

  /**
   * The list holds items of the consumer's element type.
   */
  void onItems(final List<T> events);
}
