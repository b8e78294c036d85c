/*
 * Decides from a stream of positions whether the device has left an area and reports the verdict
 * to one registered callback. Each accepted position inside the area clears the count and reports
 * false. Three accepted positions outside in a row report true and pause processing for five
 * minutes. registerOutOfCommunityListener must be called before onPositionEvent or reset, since
 * both invoke the lateinit callback.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.events.PositionEvent

internal class OutOfCommunityDetector(
    private val area: Area,
    private val positionFilter: PositionFilter = PositionFilter(),
) {
    /**
     * Holds the outside positions seen since the last inside position or the last report; filtered
     * or paused positions never reach it.
     */
    private val outsidePositions = arrayListOf<PositionEvent>()
    private var pausedAt: Instant? = null
    private lateinit var outOfCommunityListener: (Boolean) -> Unit // true means we are out, false we are in

    private fun recordPause() {
        this.pausedAt = Instant.now()
    }

    fun onPositionEvent(positionEvent: PositionEvent) {
        if (isPaused()) {
            Log.d("OutOfCommunityDetector", "Position ignored: computation paused")
            return
        }

        if (!positionFilter.acceptPosition(positionEvent)) {
            Log.d("OutOfCommunityDetector", "Position filtered: too similar")
            return
        }

        val insidePolygon = area.contains(GeoJsonPointMapper.toGeoPoint(positionEvent.position))

        if (insidePolygon) {
            Log.d("OutOfCommunityDetector", "Position contained in the polygon")
            outsidePositions.clear()
            outOfCommunityListener.invoke(false)
        } else {
            Log.d("OutOfCommunityDetector", "Position outside of the polygon")
            this.outsidePositions.add(positionEvent)
            if (this.outsidePositions.size >= 3) {
                Log.d("OutOfCommunityDetector", "3 positions were received which are outside of the polygon")
                outsidePositions.clear()
                recordPause()
                outOfCommunityListener.invoke(true)
            }
        }
    }

    fun reset() {
        this.pausedAt = null
        this.outsidePositions.clear()
        outOfCommunityListener.invoke(false)
    }

    fun isPaused(): Boolean {
        return this.pausedAt?.let {
            // pauseDuration is 5 × 60 × 1000 = 300,000 ms. A position 300,000 ms after the pause
            // is still ignored, and one at 300,001 ms is processed.
            it.durationTo(Instant.now()).toMillis() <= pauseDuration
        } ?: false
    }

    fun registerOutOfCommunityListener(outOfCommunityListener: (Boolean) -> Unit) {
        this.outOfCommunityListener = outOfCommunityListener
    }

    companion object {
        private const val pauseDuration = 5 * 60 * 1000L
    }
}
