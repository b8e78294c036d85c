/*
 * Declares a clock that can be started and stopped, reports now() and elapsed time, exposes a
 * SharedFlow, and accepts setTime.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;

import kotlinx.coroutines.flow.SharedFlow;

public interface TimeSource {
    SharedFlow getTimeFlow();

    long getElapsedTime();

    Instant now();

    void start();

    void setTime(Instant instant);

    void stop();
}
