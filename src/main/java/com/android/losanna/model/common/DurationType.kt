/*
 * Maps each duration kind to the code string Duration stores.
 */
package com.android.losanna.model.common

enum class DurationType(val value: String) {
    Travel("TRAVEL"),
    Day("DAY"),
    Week("WEEK"),
    Month("MONTH"),
    BiAnnual("BI_ANNUAL"),
    Year("YEAR")
}
