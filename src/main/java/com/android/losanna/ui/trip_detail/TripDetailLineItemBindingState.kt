/*
 * Holds mutable per-row state for a trip detail line item, keyed by position, with an optional
 * Call.
 */
package com.android.losanna.ui.trip_detail

import com.android.losanna.model.trips.Call

/**
 * Equality includes the var fields, so changing a flag also changes equals and hashCode.
 */
data class TripDetailLineItemBindingState(val position: Int, val associatedCall: Call?,
                                          var passed: Boolean = false, var isPassing: Boolean = false,
                                            var isLate: Boolean = false, var progress: Int = 100,
                                            var bindingType: Int = -1, var backgroundType: Int = -1)
