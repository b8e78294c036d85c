/*
 * Applies a set of user client options to location handling. Exactly one of three settings goes to
 * the mock-location guard. After that, each of three further options, when present, triggers its
 * own call on the position provider.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.UserClientOption

internal class LocationOptionsApplier(
    private val positionMonitor: PositionProvider,
    private val locationVerifier: MockLocationGuard
) : StringSetStore {


    override fun store(userClientOptions: Set<UserClientOption>) {
        // Only the first matching branch runs. If both mockLocations and mixedLocations are
        // present, initialize(true) wins, and if neither is present the guard is reset.
        when {
            userClientOptions.contains(UserClientOption.of("mockLocations")) -> {
                locationVerifier.initialize(true)
            }

            userClientOptions.contains(UserClientOption.of("mixedLocations")) -> {
                locationVerifier.initialize(false)
            }

            else -> {
                locationVerifier.reset()
            }
        }

        // These three checks are independent, so any combination of the calls can run, always in
        // this order.
        if (userClientOptions.contains(UserClientOption.of("testLocations"))) {
            positionMonitor.addPositionListener(DetectionStrategy.FAKE)
        }
        if (userClientOptions.contains(UserClientOption.of("sendAllLocations"))) {
            positionMonitor.release()
        }
        if (userClientOptions.contains(UserClientOption.of("useLocationElapsedTime"))) {
            positionMonitor.pause()
        }
    }
}
