/*
 * Measures milliseconds since markStart using SystemClock.elapsedRealtime, which counts time since
 * boot.
 */
package com.zalririx.sdk.internal;

import android.os.SystemClock;

public final class ElapsedTimer {
  public static final ElapsedTimer INSTANCE = new ElapsedTimer();

  private static long startMillis;

  private ElapsedTimer() {
  }

  public static long elapsedMillis() {
    // Until markStart runs, startMillis is 0, so this returns the whole time since boot.
    return SystemClock.elapsedRealtime() - INSTANCE.startMillis;
  }

  public static void markStart() {
    INSTANCE.startMillis = SystemClock.elapsedRealtime();
  }
}
