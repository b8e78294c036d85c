package com.zalririx.sdk.api.domains.journey.v3

/**
 * Represents the known types of vehicles for non-public-transport (non-PT).
 */
enum class NonPTTransportType {

    /**
     * Pedestrian (walking) movement.
     */
    PEDESTRIAN,

    /**
     * Car travel.
     */
    CAR,

    /**
     * Unknown mode of transportation.
     */
    UNKNOWN,

}
