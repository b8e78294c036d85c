/*
 * Turns a list item chosen by position into a stop selection. A subclass pulls the line, stop
 * name, stop reference, direction and destination from an item of type T. The callback receives
 * them only when the item passes resolveCheckForT and none of the five values is null; otherwise
 * they are logged. Set data before calling call.
 */
package com.android.losanna.utils

import android.util.Log
import com.android.losanna.model.lines.Line

abstract class StopInvoker<T>(val callback: (stopPlaceName: String, destinationName: String, stopRef: String, line: Line, dir: Int) -> Unit) {
    companion object {
        const val TAG = "StopInvoker"
    }

    var position = 0
    var data = emptyList<T>()

    abstract fun resolveCheckForT(item: T): Boolean
    abstract fun resolveLineForT(item: T): Line?
    abstract fun resolveStopPlaceNameForT(item: T): String?
    abstract fun resolveStopPlaceRefForT(item:T): String?
    abstract fun resolveDirectionForT(item: T): Int?
    abstract fun resolveDestinationNameForT(item: T): String?

    fun call(position: Int) {
        // position is stored even when it is out of range. A negative position passes the size
        // check and makes the list access throw.
        this.position = position

        if (position < data.size) {
            val item = data[this.position]

            if (resolveCheckForT(item)) {
                val stopPlaceName = resolveStopPlaceNameForT(item)
                val stopPlaceRef= resolveStopPlaceRefForT(item)
                val line = resolveLineForT(item)
                val direction = resolveDirectionForT(item)
                val destinationName = resolveDestinationNameForT(item)



                if (line != null && direction != null && stopPlaceName != null && stopPlaceRef != null && destinationName != null)
                    callback(stopPlaceName, destinationName, stopPlaceRef, line, direction)
                else {
                    Log.d(TAG, "stopPlaceName : $stopPlaceName, " +
                            "destinationName : $destinationName, "+
                            "line : $line, " +
                            " direction : $direction")
                }


            }

        } else
            Log.d(TAG, "Position is out of bounds")
    }
}
