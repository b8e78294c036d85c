/*
 * Sends a list of events as one batch through a suspending call.
 */
package com.zalririx.sdk.internal;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface EventBatchSender {
  public Object sendBatch(List events, Continuation continuation);
}
