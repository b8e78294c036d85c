/*
 * Emits positions from a GeoJSON string stored in SharedPreferences, for testing. startPositioning
 * reads the string, turns it into a FeatureCollection through the factory, and hands it to
 * startScheduler. A single-thread scheduled executor then sends one coordinate per tick, wrapped
 * in a PositionEvent, to the callback given to startPositioning. stopPositioning shuts that
 * executor down and clears the field, so a later start builds a new one.
 */
package com.zalririx.sdk.internal

import android.content.SharedPreferences
import android.util.Log
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.internal.domains.Coordinates
import com.zalririx.sdk.internal.domains.FeatureCollection
import com.zalririx.sdk.internal.domains.LocationProvider
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * A Location Provider that emits fake positions from a FeatureCollection file.
 *
 * @property serverClock the clock used to timestamp the fake positions
 * @property featureCollectionFactory the factory converting the test parameter into a feature collection
 * @property sharedPreferences used to get features from the test parameter put into shared preferences
 */
internal class  FakePositionProvider(
    private val serverClock: TrackerController,
    private val featureCollectionFactory: FeatureCollectionFactory,
    private val sharedPreferences: SharedPreferences,
) : PositioningComposite {

    private val enabled = true
    private val available = true

    /**
     * Always true, because the backing field is a constant.
     */
    override fun isAccuracyHigh(): Boolean = enabled

    fun setListener(listener: (List<PositionEvent>) -> Unit) {
        positionListener = listener
    }

    fun clearListener() {
        positionListener = null
    }

    /**
     * Always true, for the same reason.
     */
    override fun isPositioning(): Boolean = available

    override fun release() {
        // nop
    }

    override fun addListener(listener: (PositionProviderStatus) -> Unit) {}

    override fun cancel() {}

    /**
     * Shutting down stops any further tick from starting. Clearing the field lets the next start
     * create a fresh executor. When nothing was started, this returns Right without doing
     * anything.
     */
    override suspend fun stopPositioning(): Either<PositionProvider.LocationFailure, Unit> {
        scheduler?.shutdown()
        scheduler = null
        return Unit.right()
    }

    override suspend fun startPositioning(
        level: PositioningAccuracyLevel,
        function: (List<PositionEvent>) -> Unit,
        useHighAccuracy: Boolean
    ): Either<PositionProvider.LocationFailure, Unit> {

       // A missing key ends the call with a Left whose status is DISABLED, and no scheduler is
       // created.
       val fakePositionString = sharedPreferences.getString(FAKE_GEOJSON_FILE, null)
            ?: return PositionProvider.LocationFailure("Could not get file to use to fake positions", null, PositionProviderStatus.DISABLED).left()

        // A string the factory cannot parse also yields a DISABLED Left.
        val scheduledCoordinates = featureCollectionFactory.create(fakePositionString)
            ?: return PositionProvider.LocationFailure("Could not get fake positions from file", null, PositionProviderStatus.DISABLED).left()

        startScheduler(scheduledCoordinates, function)
        return Unit.right()
    }

    override fun schedule(function: () -> Unit) {}

    private var positionListener: ((List<PositionEvent>) -> Unit)? = null

    private var scheduler: ScheduledExecutorService? = null

    /**
     * Starts a scheduler that emits fake positions every 4 seconds
     *
     * @param positions the feature collection providing the coordinates to emit
     * @param positionsCallback the function to call on the positions emitted
     */
    private fun startScheduler(
        positions: FeatureCollection,
        positionsCallback: (List<PositionEvent>) -> Unit
    ) {
        // An empty collection starts no scheduler, yet startPositioning still returns Right, so
        // the caller gets no positions and no error.
        if (positions.hasFeatures()) {
            Log.i(LOG_TAG, "startFakePositionScheduler")

            val iterator = positions.iterator()
            if (!iterator.hasNext()) {
                Log.e(LOG_TAG, "no coordinates")
            }
            scheduler = Executors.newSingleThreadScheduledExecutor().apply {
                // The first emission comes 2 seconds after start, then one every 4 seconds, so
                // ticks fall at 2, 6, 10 s and so on.
                scheduleAtFixedRate(
                    {
                        // The iterator is shared across ticks. Once it is exhausted, later ticks
                        // do nothing until stopPositioning shuts the executor down.
                        if (!isShutdown && iterator.hasNext()) {
                            val nextPos = iterator.next()
                            val event = toPositionEvent(nextPos)
                            Log.i(LOG_TAG, "Will send next fake position lat=${event.latitude} long=${event.longitude}")
                            positionsCallback(listOf(event))
                        }
                    },
                    2,
                    4,
                    TimeUnit.SECONDS
                )
            }
        }
    }

    /**
     * The point is built longitude first, in GeoJSON order. The timestamp comes from serverClock
     * at emission time, not from the file.
     */
    private fun toPositionEvent(nextPos: Coordinates): PositionEvent {
        return PositionEvent(
            GeoJsonPoint.create(nextPos.longitude, nextPos.latitude),
            LocationProvider.UNKNOWN,
            10.0f,
            10.0,
            10.0f,
            serverClock.now(),
        )
    }

    companion object FakeProviderCompanion {
        private const val LOG_TAG = "FakePositionProvider"
        private const val FAKE_GEOJSON_FILE = "TEST_FAKE_GEOJSON_FILE"
    }
}
