/*
 * Wraps one optional timetable search criteria object, defaulting to null.
 */
package com.android.losanna.model.offers.request_timetable

data class RequestTimetable (
    val timetableSearchCriteria: TimetableSearchCriteria? = null
)
