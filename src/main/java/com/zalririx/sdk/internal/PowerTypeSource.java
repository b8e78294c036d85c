/*
 * Abstract POWER-typed signal listener that registers and unregisters TrackingHandler2 listeners
 * as signals start and stop.
 */
package com.zalririx.sdk.internal;

/**
 * Signal listener of the {@link SignalType#POWER} type.
 */
public abstract class PowerTypeSource implements SignalListener {
  private final SignalType type = SignalType.POWER;

  @Override
  public SignalType getType() {
    return this.type;
  }

  public abstract void handle();

  public abstract void addListener(TrackingHandler2 listener);

  public abstract void removeListener(TrackingHandler2 listener);

  @Override
  public void onSignal(Object signal) {
    // The signal must be a TrackingHandler2; anything else throws ClassCastException here.
    addListener((TrackingHandler2) signal);
  }

  @Override
  public void onSignalStopped(Object signal) {
    // Casts the same way as onSignal.
    removeListener((TrackingHandler2) signal);
  }
}
