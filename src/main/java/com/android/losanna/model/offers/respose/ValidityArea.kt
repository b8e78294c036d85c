/*
 * Parcelable validity area with a path, a tariff type and a reassignable list of zones.
 */
package com.android.losanna.model.offers.respose

import android.os.Parcelable

import com.android.losanna.model.common.ClassCodeType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValidityArea(
    val path: String? = null,
    val tariffType: ClassCodeType? = null,
    var zones: List<Zone>? = null //lista delle zone
) : Parcelable
