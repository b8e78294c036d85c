package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Duration;
import com.zalririx.sdk.internal.domains.events.HeartbeatEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface CountdownTimer {
  /**
   * The wildcard lets callbacks typed on a supertype of HeartbeatEvent be passed.
   */
  void start(Duration duration, Function1<? super HeartbeatEvent, Unit> callback);
  void cancel();
}
