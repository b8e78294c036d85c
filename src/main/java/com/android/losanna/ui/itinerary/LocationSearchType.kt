/*
 * Kinds of location search, each with a lowercase string value.
 */
package com.android.losanna.ui.itinerary

enum class  LocationSearchType(val value:String){
    ORIGIN("origin"),
    DESTINATION("destination"),
    ADDRESS("address")
}
