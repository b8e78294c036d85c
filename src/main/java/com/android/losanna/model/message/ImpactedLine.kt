/*
 * Parcelable line whose id and names are fixed, while colour, name and mode fields stay mutable
 * after construction.
 */
package com.android.losanna.model.message

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImpactedLine(
    val lineId: String? = null,
    val longName: String? = null,
    val shortName: String? = null,
    var lineColor: String? = null,
    var lineName: String? = null,
    var mode: String? = null,
    var textColor: String? = null
) : Parcelable
