/*
 * Describes one tariff zone with its code, colour, validity dates and neighbouring zones, and is
 * parceled so it can travel inside ValidityArea.
 */
package com.android.losanna.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Every field is nullable with a null default, so a Zone can be built from any subset of values.
 */
@Parcelize
data class Zone(
    val code: Int? = null,
    val colour: String? = null,
    val dateFrom: String? = null,
    val dateTo: String? = null,
    val description: String? = null,
    val links: List<@RawValue Any?>? = null,
    val neighbors: List<Neighbor>? = null,
    val tariffCommunity: TariffCommunity? = null,
    val techId: TechId? = null,
    val version: Int? = null
) : Parcelable
