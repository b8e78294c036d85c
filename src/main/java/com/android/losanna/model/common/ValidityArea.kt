/*
 * Describes where a tariff applies, by origin, destination and zones, and is passed between
 * Android components as a Parcelable.
 */
package com.android.losanna.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * zones is a var, so the zone list can be replaced after construction while every other field
 * stays fixed.
 */
@Parcelize
data class ValidityArea(
    val destinationDidok: @RawValue Any? = null,
    val isAllZones: Boolean? = null,
    val links: List<@RawValue Any>? = null,
    val originDidok: @RawValue Any? = null,
    val path: String? = null,
    val tariffType: ClassCodeType? = null,
    val techId: Int? = null,
    val version: Int? = null,
    var zones: List<Zone>? = null
) : Parcelable
