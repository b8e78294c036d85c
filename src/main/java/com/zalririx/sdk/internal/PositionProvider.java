/*
 * Declares a position source that is also a SignalListener: signals add or remove
 * AccuracyLevelProvider callbacks, and start, pause, stop and release drive its lifecycle. Callers
 * can set an accuracy level, watch status changes and resolvable exceptions, and start at the
 * highest accuracy the registered listeners request. LocationFailure carries a
 * PositionProviderStatus alongside its message and cause.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.StationLookupManagementError;
import com.zalririx.sdk.api.services.PositionResolvableExceptionListener;
import com.zalririx.sdk.internal.domains.PositionProviderStatus;
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel;

public interface PositionProvider extends SignalListener {
    void addPositionCallback(AccuracyLevelProvider positionCallback);
    void removePositionCallback(AccuracyLevelProvider positionCallback);
    void setAccuracyLevel(PositioningAccuracyLevel accuracyLevel);
    void addProviderStatusListener(PositionProviderStatusListener statusListener);
    boolean isActive();
    void pause();
    void addResolvableExceptionListener(PositionResolvableExceptionListener exceptionListener);
    void removeResolvableExceptionListener(PositionResolvableExceptionListener exceptionListener);
    void release();

    DetectionStrategy getPositionSource();
    void addPositionListener(DetectionStrategy positionSource);
    boolean isLocationAvailable();

    void startWithHighestAccuracyRequestedByListeners(long locationUpdateInterval);

    /**
     * Exception that keeps its own message and cause fields and returns them from getMessage and
     * getCause, plus a PositionProviderStatus readable through getStatus.
     */
    final class LocationFailure extends Exception {
        public final PositionProviderStatus getStatus() {
            return status;
        }
        private final String message;
        private final Throwable cause;
        private final PositionProviderStatus status;

        public LocationFailure(String message, Throwable cause, PositionProviderStatus status) {
            super(message, cause);
            this.message = message;
            this.cause = cause;
            this.status = status;
        }

        @Override
        public Throwable getCause() {
            return cause;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

    StationLookupManagementError checkStationLookup(boolean stationLookup);
    void stop();

    void start();

    @Override
    default void onSignal(Object signal) {
        addPositionCallback((AccuracyLevelProvider) signal);
    }

    @Override
    default void onSignalStopped(Object signal) {
        removePositionCallback((AccuracyLevelProvider) signal);
    }
    abstract class PositionProviderDefaults {

        // Uses an interval of 0 when bit 0 of the mask marks the argument as defaulted
        public static void startWithHighestAccuracyRequestedByListeners$default(PositionProvider positionProvider, long locationUpdateInterval, int mask, Object marker) {
            // A non-null marker rejects the call outright; only a null marker reaches the
            // provider.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startWithHighestAccuracyRequestedByListeners");
            } else {
                // With mask 1 and an interval of 5000, the provider is started with 0; with mask 0
                // it is started with 5000.
                if ((mask & 1) != 0) {
                    locationUpdateInterval = 0L;
                }

                positionProvider.startWithHighestAccuracyRequestedByListeners(locationUpdateInterval);
            }
        }
    }
}
