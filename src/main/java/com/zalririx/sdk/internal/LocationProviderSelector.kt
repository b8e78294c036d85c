package com.zalririx.sdk.internal

internal class LocationProviderSelector(
    private val playServicesPositionProvider: FusedLocationPositionProvider,
    private val gpsPositionProvider: GpsLocationProvider,
    private val fakePositionProviderFactory: FakePositionProviderFactory
) {
    /**
     * Create an instance of a location provider for the desired type
     *
     * @param providerType The type of location provider
     *
     * @return The location provider
     */
    fun createProvider(providerType: LocationSource): PositioningComposite? = when (providerType) {
        // FUSED and GPS return the same injected instance on every call; only FAKE creates a new
        // provider each time.
        LocationSource.FUSED -> playServicesPositionProvider
        LocationSource.GPS -> gpsPositionProvider
        LocationSource.FAKE -> fakePositionProviderFactory.createFakePositionProvider()
    }
}
