/*
 * Callback interface that takes one DataEvent per handle call.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.DataEvent;

public interface DataEventHandler {
  void handle(DataEvent dataEvent);
}
