/*
 * Names four transport kinds, each carrying a lowercase string value.
 */
package com.android.losanna.model

enum class Filter(val value: String) {
    Bus(value = "bus"),
    Subway(value = "subway"),
    Tram(value = "tram"),
    Train(value = "train")
}
