/*
 * Enumerates two restriction kinds, each paired with a lowercase string value.
 */
package com.android.losanna.model

enum class RestrictionTypes(val value: String) {
    Address("address"),
    Stop("stop")
}
