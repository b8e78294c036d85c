package com.zalririx.sdk.internal

/**
 * How positions are obtained: from the fused provider, from the fused provider with a fall back
 * to GPS while the position is stuck, or from the fake provider.
 */
enum class DetectionStrategy(private val locationSource: LocationSource) {
    FUSED(LocationSource.FUSED),
    MIXED(LocationSource.FUSED),
    FAKE(LocationSource.FAKE);

    /**
     * The provider the strategy starts with.
     */
    fun locationSource(): LocationSource = locationSource
}
