/*
 * Response record with a code, colour, date range, description, tariff community, techId and
 * version. It is Parcelable, so it can be passed through Android bundles and intents.
 */
package com.android.losanna.model.addoffers.response

import android.os.Parcelable
import com.android.losanna.model.common.TariffCommunity
import com.android.losanna.model.common.TechId
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class NeighborX(
        val code: Int? = null,
        val colour: String? = null,
        val dateFrom: String? = null,
        val dateTo: String? = null,
        val description: String? = null,
        val links: List<@RawValue Any?>? = null,
        val neighbors: List<@RawValue Any?>? = null,
        val tariffCommunity: TariffCommunity? = null,
        val techId: TechId? = null,
        val version: Int? = null
): Parcelable
