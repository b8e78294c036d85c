/*
 * One parcelable row of a line view: optional epoch-millisecond times, station name, row type.
 */
package com.android.losanna.ui.zalririx.history.line

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LegZalririx(
    val arrivalTime: Long? = null,
    val departureTime: Long? = null,
    val name: String? = null,
    val type: String? = null
) : Parcelable
