/*
 * Disposable listener for lifecycle states and events. addListener and removeListener forward to
 * onSignal and onSignalStopped, which it inherits from SignalListener.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent;

public interface LifeCycleListener extends SignalListener, Disposable {
  void onLifeCycleState(LifeCycleEvent.LifeCycleState state);
  void onLifeCycleEvent(LifeCycleEvent event);

  default void addListener(SdkStateMarker listener) {
    onSignal(listener);
  }

  default void removeListener(SdkStateMarker listener) {
    onSignalStopped(listener);
  }
}
