/*
 * Accepts a no-argument Kotlin block, which each implementation posts to run.
 */
package com.zalririx.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface CallbackPoster {
  void post(Function0<Unit> block);
}
