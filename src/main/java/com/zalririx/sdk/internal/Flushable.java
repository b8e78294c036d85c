package com.zalririx.sdk.internal;

/**
 * A SignalListener that can also be told to flush.
 */
public interface Flushable extends SignalListener {
  public void flush();
}
