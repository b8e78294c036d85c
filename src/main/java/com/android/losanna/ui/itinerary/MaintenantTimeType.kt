/*
 * Whether a chosen time means departure or arrival, with string values.
 */
package com.android.losanna.ui.itinerary

enum class MaintenantTimeType(val value:String){
    DEPART("departure"),
    ARRIVAL("arrival")
}
