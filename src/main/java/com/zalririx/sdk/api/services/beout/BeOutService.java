package com.zalririx.sdk.api.services.beout;

/**
 * The automatic check-out ("be-out") of the running journey: its current state, the transitions
 * sent to the registered listeners, and the push notifications that drive it.
 */
public interface BeOutService {
    BeOutState getBeOutState();

    void handleNotification(BeOutNotificationPayload payload);

    void registerBeOutServiceListener(BeOutServiceListener listener);

    void unregisterBeOutServiceListener(BeOutServiceListener listener);
}
