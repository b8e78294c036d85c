/*
 * Receiver with two accept overloads, one for SdkException errors and one for
 * ConnectivityMonitorState values.
 */
package com.zalririx.sdk.internal;

public interface EventSink {
  void accept(SdkException error);
  void accept(ConnectivityMonitorState state);
}
