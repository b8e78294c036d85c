/*
 * Schedules a no-argument Kotlin block and cancels scheduled work.
 */
package com.zalririx.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface Scheduler {
  void schedule(Function0<Unit> block);

  void cancel();
}
