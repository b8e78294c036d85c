package com.zalririx.sdk.internal;

/**
 * Interface defining a registry for handling different types of signals with their listeners.
 * Supports registering, unregistering, and finding listeners based on signal types.
 */
public interface HandlerRegistry {

  public void register(final SignalType signalType, final Callback2 listener);

  public void registerAll(final Callback2... listeners);

  public void clear();

  public void unregister(final SignalType signalType, final Callback2 listener);

  public void unregisterAll(final Callback2... listeners);

  /**
   * Generic lookup, so callers get the listener already typed as listenerType. What it returns
   * when nothing matches is left to implementations.
   */
  public <T> T findByType(final SignalType signalType, final Class<T> listenerType);
}
