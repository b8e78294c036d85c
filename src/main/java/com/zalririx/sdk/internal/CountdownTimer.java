package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Duration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface CountdownTimer {
  /**
   * The wildcard lets callbacks typed on a supertype of Duration be passed.
   */
  void start(Duration duration, Function1<? super Duration, Unit> callback);
  void cancel();
}
